/*
 * Shows the device's images as album tabs and lets the user either return one chosen image path to
 * the caller or scan it for a barcode. loadAlbums queries MediaStore off the main thread, adds an
 * "All" album and an app-folder album, then hands one list to both the pager adapter and the tab
 * labels. Permission checks at start and in onResume decide whether albums reload and whether the
 * manage button shows. Choosing a photo runs ImageAnalyzer. When no barcode is found, the image
 * goes to the view model's upload, whose result flow, collected in initEvent, opens
 * ObjectDetectActivity or shows a toast. The loading dialog passes from selPhoto through
 * uploadImage to that collector by way of the loadingDialog field.
 */
package com.obmeren.qr.whiz.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.bean.PhotoAlbumBean
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import com.obmeren.qr.whiz.viewModel.HomeScannerViewModel
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import adapter.PhotoAlbumPagerAdapter
import dallatix.ActivityPhotoAlbumBinding
import soltevan.hide as gone
import soltevan.throttleDefault as isFastClick
import soltevan.showIn as showDialog
import soltevan.show as visible
import quataza.PermissionHelper as PermissionManager
import outcome.ToastHelper

class PhotoAlbumActivity : BaseActivity<ActivityPhotoAlbumBinding>() {

    private val viewModel: HomeScannerViewModel by viewModels()

    /**
     * Set only by uploadImage and dismissed by the upload result collector. It stays null until
     * the first upload, so a result that arrives before then dismisses nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Only "pick_photo" changes behaviour. A missing extra becomes an empty string, which leaves
     * selPhoto in scanning mode.
     */
    private val action: String by lazy {
        intent.getStringExtra("action") ?: ""
    }

    private val entrance: String by lazy {
        intent.getStringExtra("entrance") ?: ""
    }

    override fun inflateBinding(): ActivityPhotoAlbumBinding {
        return ActivityPhotoAlbumBinding.inflate(layoutInflater)
    }

    /**
     * The back gesture does the same as ivBack: it shows the close-page ad, then finishes. The
     * permission check runs last, so its callback reloads albums over the first load.
     */
    override fun initView(bundle: Bundle?) {
        loadAlbums()
        initView()
        initEvent()
        onBackPressedDispatcher.addCallback {
            showCloseAd()
            finish()
        }
        checkImagesPermission()
    }

    private fun showCloseAd() {
        AdShowManager.showAd(this, "ad_scenes_close_album_page")
    }

    private fun initEvent() {
        binding.ivBack.setOnClickListener {
            // A true result from the throttle check drops the tap, so a quick double tap cannot
            // show the ad or finish twice.
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            showCloseAd()
            finish()
        }
        lifecycleScope.launch {
            // Each emission pairs the local image path with an upload url. An empty url means
            // nothing was recognised, so only the toast is shown. In either case the dialog is
            // dismissed first.
            viewModel.uploadResultFlow().collect { (path, url) ->
                withContext(Dispatchers.Main) {
                    loadingDialog?.dismissAllowingStateLoss()
                    if (url.isNotEmpty()) {
                        // The record is written on the IO dispatcher before switching back to Main
                        // to open the detail screen. This keeps the database work off the UI
                        // thread and makes sure the record exists before the detail screen opens.
                        lifecycleScope.launch(Dispatchers.IO) {
                            ScanBarcodeManager.insertObjectDetectInfo(path, url)
                            withContext(Dispatchers.Main) {
                                ObjectDetectActivity.start(this@PhotoAlbumActivity, url, "gallery_demo")
                            }
                        }
                    } else {
                        ToastHelper.show(getString(R.string.no_qr_code_found), isCenter = false)
                    }
                }
            }
        }
    }

    private fun initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // Tab selection moves the pager without animation, and the page callback below selects the
        // matching tab. Together they keep the two in step in both directions.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    binding.viewPager.setCurrentItem(tab.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        binding.tabLayout.getTabAt(0)?.select()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tabAt = binding.tabLayout.getTabAt(position)
                tabAt?.select()
            }
        })

        binding.tvManageImage.setOnClickListener {
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            // Asks for permission again, for example to widen a partial selection. Albums reload
            // in the callback.
            PermissionManager.requestPermissions {
                loadAlbums()
            }
        }
    }

    /**
     * Returns as soon as any level of image access is granted: full media images on 33+,
     * user-selected images on 34+, or legacy storage read. Only when none is granted does it
     * request permission, then reload.
     */
    private fun checkImagesPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return
        }
        PermissionManager.requestPermissions {
            loadAlbums()
        }
    }

    // Full image access hides the manage button; partial or no access shows it
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums()
            binding.tvManageImage.gone()
            return
        }
        // With partial access the albums are not reloaded here. Instead the manage button stays
        // visible so the user can widen the selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            binding.tvManageImage.visible()
            return
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums()
            binding.tvManageImage.gone()
            return
        }
        binding.tvManageImage.visible()
    }

    /**
     * Groups images by bucket name, newest first. The selection has seven placeholders (media type,
     * five bucket names and the app's folder pattern), matching the seven selection arguments in
     * order. If the query throws, runCatching swallows it and the albums gathered so far are returned, possibly none.
     */
    private suspend fun getAlbums(): List<PhotoAlbumBean> {
        return withContext(Dispatchers.IO) {
            val imageMap = mutableListOf<PhotoAlbumBean>()
            runCatching {
                contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    arrayOf(
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.DATA
                    ),
                    "media_type= ? AND (" +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=? OR " +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=? OR " +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=? OR " +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=? OR " +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME}=? OR " +
                            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} LIKE ? ESCAPE '\\')",
                    arrayOf(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                        "All",
                        "DCIM",
                        "Screenshots",
                        "Download",
                        "Pictures",
                        "%qr\\_whiz"
                    ),
                    "${android.provider.MediaStore.Files.FileColumns.DATE_MODIFIED} DESC" // 降序
                )?.use { c ->
                    while (c.moveToNext()) {
                        // Rows arrive newest first, so each album's images are newest first, and
                        // albums are ordered by their newest image. For example, rows DCIM a,
                        // Screenshots b, DCIM c produce [DCIM: a, c] then [Screenshots: b].
                        val albumName = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        val originImage = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                        // A linear search by name keeps one entry per bucket, so a name seen again
                        // adds to its existing album.
                        var photo = imageMap.find { it.name == albumName }
                        if (photo == null) {
                            photo = PhotoAlbumBean(albumName)
                            imageMap.add(photo)
                        }
                        photo.images.add(originImage)
                    }
                }
            }
            return@withContext imageMap
        }
    }

    private fun loadAlbums() {
        lifecycleScope.launch {
            val photo = getAlbums()
            withContext(Dispatchers.Main) {
                // The "All" album gets every queried image, album by album, so its order is
                // grouped by album rather than globally by date. The app album takes images whose
                // parent folder ends with "qr_whiz". For example, ".../Pictures/qr_whiz/a.png" has
                // the parent ".../Pictures/qr_whiz" and is included.
                val pushPhotoAlbum = PhotoAlbumBean(getString(R.string.all), mutableListOf())
                val myselfPhotoAlbum = PhotoAlbumBean("QR Whiz", mutableListOf())
                // Any exception while copying paths leaves the two synthetic albums partly filled,
                // but the pager is still built.
                runCatching {
                    photo.forEach { photoAlbum ->
                        photoAlbum.images.forEach {
                            pushPhotoAlbum.images.add(it)
                            if (it.isNotEmpty()) {
                                val parentPath = it.substringBeforeLast("/")
                                if (parentPath.endsWith("qr_whiz")) {
                                    myselfPhotoAlbum.images.add(it)
                                }
                            }
                        }
                    }
                }
                // Index 0 is "All", index 1 is the app album, and the queried albums follow. The
                // adapter and the tab labels index the same list, so positions always match. Each
                // reload replaces the adapter and attaches a new mediator.
                val merger = listOf(pushPhotoAlbum, myselfPhotoAlbum) + photo
                binding.viewPager.adapter = PhotoAlbumPagerAdapter(this@PhotoAlbumActivity, merger)
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = getAlbumName(merger[position].name)
                }.attach()
            }
        }
    }

    /**
     * Maps both capitalisations of three bucket names to localised labels. Any other name,
     * including "DCIM" and "QR Whiz", is shown unchanged.
     */
    private fun getAlbumName(name: String): String {
        return when (name) {
            "pictures", "Pictures" -> ContextCompat.getString(this, R.string.pictures)
            "screenshots", "Screenshots" -> ContextCompat.getString(this, R.string.screenshots)
            "download", "Download" -> ContextCompat.getString(this, R.string.download)
            else -> name
        }
    }

    /**
     * In pick mode the path goes back under the "photo" extra with result code 1001, and nothing
     * is scanned.
     */
    fun selPhoto(path: String) {
        if (action == "pick_photo") {
            val intent = Intent()
            intent.putExtra("photo", path)
            setResult(1001, intent)
            finish()
            return
        }
        // The dialog cannot be cancelled by the user, which blocks further taps during analysis.
        // It is dismissed either after a successful scan or by the upload result collector.
        val dialog = LoadingDialog.newInstance()
        dialog.isCancelable = false
        dialog.showDialog(supportFragmentManager)
        lifecycleScope.launch {
            // With no barcode, the same dialog is handed to uploadImage so it stays up during the
            // upload. Otherwise, on Main, the result is saved, the dialog is dismissed, the result
            // screen opens and this page finishes.
            ImageAnalyzer.analyze(path) { barcode, qrResultFile ->
                if (barcode == null) {
                    uploadImage(path, dialog)
                    return@analyze
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    ScanBarcodeManager.albumScanSuccess(barcode, qrResultFile)
                    dialog.dismissAllowingStateLoss()
                    startActivity(Intent(this@PhotoAlbumActivity, ScanCodeResultActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Preview is turned off in pick mode so that a tap there only selects. Empty paths are
     * ignored.
     */
    fun showPhoto(path: String) {
        if (action == "pick_photo") {
            return
        }
        if (path.isNotEmpty()) {
            val i = Intent(this, PhotoAlbumShowActivity::class.java)
            i.putExtra("path", path)
            startActivity(i)
        }
    }

    /**
     * Dismissing the dialog calls cancel on the object returned by uploadImage, so closing the
     * dialog also stops the upload. The collector dismisses the dialog after a result too, in
     * which case cancel runs after completion; runCatching absorbs any exception from it. Storing
     * the dialog in loadingDialog lets the collector find and dismiss it.
     */
    private fun uploadImage(path: String, loading: LoadingDialog) {
        runCatching {
            viewModel.uploadImage(path).apply {
                loading.setOnDismissListener {
                    runCatching {
                        cancel()
                    }
                }
            }
            loadingDialog = loading
        }
    }

}
