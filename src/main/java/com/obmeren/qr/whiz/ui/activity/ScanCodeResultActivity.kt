/*
 * Shows the result page for the code held in ScanBarcodeManager. A loading view appears first. The
 * result is revealed at once for VIP users, or after a two-second delay for everyone else while a
 * medium-rectangle banner loads. Revealing it plays an entrance ad chosen by the scan entrance,
 * binds the barcode and its history entry into ScanResultViewModel, and adds one result fragment
 * picked by the barcode's value type, or a product fragment for types 3 and 5. Back presses, the
 * back button and exitPage each request an exit ad before finishing.
 */
package com.obmeren.qr.whiz.ui.activity

import adconfig.AdUnitIds as AdConfig
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import normerio.AdBanners as BannerAdManager
import com.google.mlkit.vision.barcode.common.Barcode
import soltevan.throttleDefault
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.fragment.newproduct.NewScanProductFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.ContactResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.EmailResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.EventResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.MessageResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.PhoneResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.SocialResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.TextResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.WebsiteResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.WifiResultFragment
import com.obmeren.qr.whiz.utils.VipInfoManager
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import dallatix.ActivityScanCodeResultBinding
import quataza.BarcodeBitmaps as BarcodeUtils
import quataza.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.ToastHelper as ToastUtils
import java.lang.reflect.Field

class ScanCodeResultActivity : BaseActivity<ActivityScanCodeResultBinding>() {

    private val viewModel: ScanResultViewModel by viewModels()

    /**
     * Set once the result has been shown. loadResult checks it, so the delayed runnable and a
     * direct call can never build the page twice.
     */
    private var resultLoaded = false
    /**
     * True while the loading view is up. The back-press callback does nothing during that time, so
     * the user cannot leave before the result appears.
     */
    private var isLoading = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a two-second delay for non-VIP users. It is removed in loadResult and in
     * onDestroy, so it never fires after the page has loaded or been destroyed.
     */
    private val loadRunnable = Runnable {
        loadResult()
    }

    override fun inflateBinding(): ActivityScanCodeResultBinding {
        return ActivityScanCodeResultBinding.inflate(layoutInflater)
    }

    /**
     * Starts in the loading state. VIP users skip the wait; everyone else gets the banner request
     * and a 2,000 ms delay before loadResult runs on the main looper.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar)
        showLoading()
        if (VipInfoManager.instance().isVip()) {
            loadResult()
        } else {
            loadBannerAd()
            handler.postDelayed(loadRunnable, 2_000)
        }


        // While isLoading is true the back press is swallowed. Otherwise the exit ad is requested
        // and the page finishes.
        onBackPressedDispatcher.addCallback {
            if (isLoading) return@addCallback
            showExitAd()
            finish()
        }
    }

    /**
     * Requests a medium-rectangle banner into bannerAdContainer using the high-tier unit, and
     * passes the mid-tier unit id and name as a second unit. onDestroy releases this banner.
     */
    private fun loadBannerAd() {
        BannerAdManager.loadBanner(
            adView = AdView(this),
            container = binding.bannerAdContainer,
            adSize = AdSize.MEDIUM_RECTANGLE,
            adUnitId = AdConfig.mrecHighId,
            adUnitName = "banner_mrec_h",
            adScenes = "ad_scenes_result_page_banner",
            fooAdUnitId = AdConfig.mrecMidId,
            foodAdUnitName = "banner_mrec_m"
        )
    }
    /**
     * The guard and callback removal come first, so a second entry returns early. The content is
     * shown and the loading view hidden before the entrance ad is requested. Click listeners are
     * set before the result fragments are added.
     */
    private fun loadResult() {
        if (resultLoaded) return
        handler.removeCallbacks(loadRunnable)
        binding.contentView.visibility = View.VISIBLE
        resultLoaded = true
        hideLoading()
        showEnterAd()
        setClickListeners()
        handleBarcode()
        afterResultLoaded()
    }

    private fun showLoading() {
        isLoading = true
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingAnim.playAnimation()
    }

    private fun hideLoading() {
        isLoading = false
        binding.loadingView.visibility = View.GONE
        binding.loadingAnim.cancelAnimation()
    }
    private fun afterResultLoaded() {
    }

    /**
     * Picks the entrance ad by how the scan started. Scan and batch scan share the interstitial,
     * input barcode and the two demo entrances each have their own call, and any other entrance
     * shows nothing.
     */
    private fun showEnterAd() {
        when (ScanBarcodeManager.entrance) {
            ScanBarcodeManager.ENTRANCE.SCAN, ScanBarcodeManager.ENTRANCE.BATCH_SCAN -> {
                AdShowManager.showInterstitial(
                    activity = this,
                    scene = "ad_scenes_scan_enter_result",
                    afterShow = null
                )
            }

            ScanBarcodeManager.ENTRANCE.INPUT_BARCODE -> {
                AdShowManager.showInputBarcodeAd(
                    activity = this,
                    scene = "ad_scenes_input_barcode_enter_result",
                    afterShow = null
                )
            }

            ScanBarcodeManager.ENTRANCE.SCAN_DEMO, ScanBarcodeManager.ENTRANCE.ALBUM_DEMO -> {
                AdShowManager.showDemoAd(
                    activity = this,
                    scene = "ad_scenes_demo_enter_result",
                    afterShow = null
                )
            }

            else -> {}
        }
    }

    /**
     * Without a scanned barcode it returns early, and no result section is made visible. The view
     * model gets the barcode, its history entry and the entrance before any fragment is added.
     */
    private fun handleBarcode() {
        val barcode = ScanBarcodeManager.scannedBarcode ?: return

        viewModel.bindBarcode(barcode, ScanBarcodeManager.historyEntity)
        viewModel.setEntrance(ScanBarcodeManager.entrance)

        // types 3 and 5 are shown as products
        when (barcode.valueType) {
            3, 5 -> showProductResult()
             else -> showResultByType()
        }
    }

    private fun showProductResult() {
        binding.productView.visibility = View.VISIBLE
        val productFragment = NewScanProductFragment()
        FragmentUtils.add(supportFragmentManager, productFragment, R.id.productContainer)
    }


    /**
     * Sets the toolbar title and adds one fragment to resultContainer, chosen by valueType. Value
     * 8 is handed to showSocialOrWebsite. Any value not listed, including a null barcode, falls
     * through to the text page.
     */
    private fun showResultByType() {
        binding.rootLayout.visibility = View.VISIBLE
        val barcode = ScanBarcodeManager.scannedBarcode
        when (barcode?.valueType) {
            1 -> {
                binding.titleText.text =getString(R.string.qrcode_type_contact)
                val contactResultFragment = ContactResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    contactResultFragment,
                    R.id.resultContainer
                )
            }

            2 -> {
                binding.titleText.text =getString(R.string.qrcode_type_email)
                val emailResultFragment = EmailResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    emailResultFragment,
                    R.id.resultContainer
                )
            }

            4 -> {
                binding.titleText.text = getString(R.string.qrcode_type_phone)
                val phoneResultFragment = PhoneResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    phoneResultFragment,
                    R.id.resultContainer
                )
            }

            6 -> {
                binding.titleText.text = getString(R.string.qrcode_type_message)
                val messageResultFragment = MessageResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    messageResultFragment,
                    R.id.resultContainer
                )
            }

            8 -> {
                barcode?.let {
                    showSocialOrWebsite(it)
                }

            }
            9 -> {
                binding.titleText.text = getString(R.string.qrcode_type_wifi)
                val wifiResultFragment = WifiResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    wifiResultFragment,
                    R.id.resultContainer
                )
            }
            11 -> {
                binding.titleText.text = getString(R.string.qrcode_type_event)
                val eventFragment = EventResultFragment()
                FragmentUtils.add(supportFragmentManager, eventFragment, R.id.resultContainer)
            }
            else -> {
                // 检查是否是WhatsApp或Viber的链接
                val rawValue = barcode?.rawValue.toString().lowercase()
                // The raw value is lowercased first, so "WhatsApp" and "WHATSAPP" both match.
                // WhatsApp is checked before Viber, so a value containing both gets the WhatsApp
                // title. In every case the text fragment is the one added.
                if (rawValue.contains("whatsapp")) {
                    binding.titleText.text = getString(R.string.generate_home_type_whatsapp)
                } else if (barcode?.rawValue.toString().lowercase().contains("viber")) {
                    binding.titleText.text = getString(R.string.generate_home_type_viber)
                } else {
                    binding.titleText.text = getString(R.string.qrcode_type_text)
                }
                val textFragment = TextResultFragment()
                FragmentUtils.add(supportFragmentManager, textFragment, R.id.resultContainer)
            }
        }


        // Show the stored snapshot, or regenerate the code image when there is none and createType is 1
        val full = ScanBarcodeManager.historyEntity
        // A missing history entry shows no image. An empty snapshot path combined with any
        // createType other than 1 also leaves both image views unset.
        full?.let {
            if (it.snapshotPath.isNullOrEmpty()) {
                if (full.createType == 1) {
                    createCode(full)
                }
            } else {
                Glide.with(this)
                    .load(full.snapshotPath)
                    .into(binding.qrImage)
            }
        }

    }

    /**
     * Listeners are attached only after the result loads. The back button is throttled through
     * throttleDefault; the create and save buttons are not.
     */
    private fun setClickListeners() {
        binding.backButton.setOnClickListener {
            if (it.throttleDefault()) return@setOnClickListener
            showExitAd()
            finish()
        }

        // Opens CodeActivity and closes this page without requesting the exit ad.
        binding.bottomBar.createButton.setOnClickListener {
            startActivity(Intent(this, CodeActivity::class.java))
            finish()
        }
        binding.bottomBar.saveButton.setOnClickListener {
            ScanBarcodeManager.scannedBarcode?.let {
                saveImage(it)
            }
        }
    }

    /**
     * Rebuilds the image from the barcode rather than loading the snapshot. Format 256 gives a QR
     * bitmap; any other format is mapped through formatFromFlag into a linear barcode bitmap. The
     * toast appears only when saveToGallery reports success; a false result stays silent.
     */
    private fun saveImage(barcode: Barcode) {
        lifecycleScope.launch {
            val bitmap = if (barcode.format == 256) { //qrcode
                createQrBitmap(barcode.rawValue.toString())
            } else {
                createBarcodeBitmap(barcode.rawValue.toString(),
                    BarcodeUtils.formatFromFlag(barcode.format))
            }
            val result = ImageSaver.saveToGallery(QRWhizApplication.context, bitmap)
            if (result) {
                withContext(Dispatchers.Main) {
                    ToastUtils.show(getString(R.string.save_to_gallery))
                }
            }
        }
    }

    /**
     * exitPage uses the fixed exit scene, while exitWithAd lets the caller choose the ad scene.
     * Both request the ad before finishing.
     */
    fun exitPage() {
        showExitAd()
        finish()
    }

    fun exitWithAd(adScenes: String) {
        AdShowManager.showAd(this, adScenes)
        finish()
    }

    private fun showSocialOrWebsite(barcode: Barcode) {
        // Known social networks get their own result page; other links show as a website
        val socialList = listOf("Facebook", "Instagram", "Twitter", "Whatsapp", "Viber")
        var isSocial = false
        socialList.forEach {
            if (barcode.url?.url.toString().contains(it.lowercase())) {
                binding.titleText.text = it
                val socialResultFragment = SocialResultFragment()
                FragmentUtils.add(
                    supportFragmentManager,
                    socialResultFragment,
                    R.id.resultContainer
                )
                isSocial = true
                return
            }
        }
        if (!isSocial) {
            binding.titleText.text = getString(R.string.qrcode_type_website)
            val websiteResultFragment = WebsiteResultFragment()
            FragmentUtils.add(
                supportFragmentManager,
                websiteResultFragment,
                R.id.resultContainer
            )
        }
    }

    private fun showExitAd() {
        AdShowManager.showAd(this, "ad_scenes_exit_code_result_page")
    }

    /**
     * On API level 26 exactly, the requested orientation is reset before super.onCreate runs.
     * Every other level goes straight to the superclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            unlockOrientation()
        }
        super.onCreate(savedInstanceState)
    }

    // Resets the activity's requested orientation through reflection
    private fun unlockOrientation() {
        // Reads Activity's private mActivityInfo through reflection and sets its screenOrientation
        // to unspecified, then restores the field's accessibility. Any Throwable, such as the
        // field being absent on a platform build, is swallowed. Creation then continues with the
        // orientation left as it was.
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this)
            val info: ActivityInfo = activityInfo as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (ignored: Throwable) {
        }
    }


    /**
     * Cancels the pending delayed load so loadResult cannot run on a destroyed page. The banner is
     * released before the superclass tears down.
     */
    override fun onDestroy() {
        handler.removeCallbacks(loadRunnable)
        BannerAdManager.destroyBanner(binding.bannerAdContainer)
            super.onDestroy()
    }

    /**
     * Regenerates the image from the stored history entry on the IO dispatcher and switches to
     * Main only to set the bitmap. QR output goes into qrImage; every other format goes into
     * barcodeImage.
     */
    private fun createCode(barcode: QRHistoryEntity) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (barcode.format == 256) { // QR code format
                val bitmap = createQrBitmap(barcode.rawValue)
                withContext(Dispatchers.Main) {
                    binding.qrImage.setImageBitmap(bitmap)
                }
            } else {
                val format =
                    BarcodeUtils.formatFromFlag(barcode.format)
                val bitmap = createBarcodeBitmap(barcode.rawValue, format)
                withContext(Dispatchers.Main) {
                    binding.barcodeImage.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun createQrBitmap(text: String): Bitmap {
        // Generate QR code
        return BarcodeUtils.createQrCode(text, 500, 500)
    }

    /**
     * Sizes are fixed here: QR codes are 500 by 500, and other formats are drawn with 556 and 296
     * as their dimensions. The final argument to createBarcode is always false.
     */
    private fun createBarcodeBitmap(text: String, format: BarcodeFormat): Bitmap {
        // Generate barcode
        return BarcodeUtils.createBarcode(
            this,
            text,
            format,
            556,
            296,
            false
        )
    }

    companion object {
        var timestamp : Long = 0

        /** The batch (history id) whose child code the list opens next; 0 outside a batch. */
        private var parentBatchId: Long = 0

        /**
         * The value lives in the companion object. It is shared by every instance and outlives any
         * single page until it is set again.
         */
        fun setParentBatchId(id: Long) {
            parentBatchId = id
        }

        fun currentBatchId(): Long = parentBatchId
    }

}
