/*
 * Shows a photo, gets a count of objects in it from ObjectCountViewModel and lets the user save or
 * share an image with the count marked on it. The image loads once the scroll view has been laid
 * out. showBitmap then sizes it to the screen and calls loadResult. loadResult either shows a
 * stored result (when a result file came in the intent) or starts the work: it counts directly
 * when a remote path is known, and uploads the local file first otherwise. The two flow collectors
 * in initEvent update the screen from the upload and count results, and Save and Share use the
 * shared bgBitmap and objects fields to draw the overlay.
 */
package com.obmeren.qr.whiz.ui.activity

import adconfig.AdUnitIds
import green.EventTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import normerio.AdBanners as BannerAdLoader
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.viewModel.ObjectCountViewModel
import databinding.ActivityObjectCountBinding
import obstructive.ObjectCountItem as DetectedBox
import soltevan.setTouchFeedback
import soltevan.show
import soltevan.throttleDefault as isFastClick
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import gftu.ObjectItemMark as MarkConfig
import outcome.ToastHelper
import quataza.ImageSaver as ImageSaveUtils

class ObjectCountActivity : BaseActivity<ActivityObjectCountBinding>() {
    /**
     * Decoded image at its source pixel size, set by showBitmap. buildOverlay draws onto a copy of
     * it and returns null while it is unset.
     */
    private var bgBitmap: Bitmap? = null
    /**
     * Cache for buildOverlay: once built, the same bitmap is returned by every later Save or
     * Share.
     */
    private var overlayBitmap: Bitmap? = null
    /**
     * Boxes from the latest count result. Coordinates are used as source-bitmap pixels when the
     * overlay is drawn, and the field stays null when a stored result is shown.
     */
    private var objects: List<DetectedBox>? = null

    private val imageUrl: String by lazy {
        intent.getStringExtra("image_url").orEmpty()
    }

    private val localFile: String by lazy {
        intent.getStringExtra("local_file").orEmpty()
    }

    private val mode: String by lazy {
        intent.getStringExtra("mode") ?: "coin"
    }
    private val resultFile by lazy {
        intent?.getStringExtra("result_file").orEmpty()
    }
    private val size by lazy { intent?.getStringExtra("size").orEmpty() }

    private val entrance: String by lazy {
        intent.getStringExtra("entrance").orEmpty()
    }

    /**
     * Remote path used for counting. It starts as the intent's image_url and is replaced by the
     * path from a successful upload, so Retry skips the upload afterwards.
     */
    private var imagePath: String = ""
    private val viewModel: ObjectCountViewModel by viewModels()
    /**
     * Screen width divided by source width, set in showBitmap and passed to markView with each
     * result. For example, a 2160 px wide image on a 1080 px screen gives 0.5.
     */
    private var scale = 1f

    private fun initView() {
        binding.backButton.setOnClickListener {
            showExitAd()
            finish()
        }
        // The listener removes itself on first layout, so the cover loads once and only after
        // scrollView has a real height. showBitmap needs that height to centre the image.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // A stored result snapshot takes priority over the original local file.
                initCover(resultFile.ifEmpty { localFile })
            }

        })
        binding.retryButton.setTouchFeedback()
        binding.retryButton.setOnClickListener {
            // When isFastClick is true the click is ignored.
            if (it.isFastClick()) return@setOnClickListener
            hideExtraPanel()
            showLoading()
            // Same choice as loadResult: count again with the known remote path, or repeat the
            // upload when none is known yet.
            if (imagePath.isNotEmpty()) {
                viewModel.countObjects(imagePath, mode)
            } else {
                viewModel.uploadImage(localFile)
            }
        }
        binding.shareButton.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            shareImg(buildOverlay())
        }
        binding.saveButton.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            // The overlay is built on the IO thread. exportImg switches back to Main itself for
            // its toast.
            lifecycleScope.launch(Dispatchers.IO) {
                exportImg(buildOverlay())
            }

        }
        binding.loadingView.bindLifecycle(this)
    }

    private fun initCover(file: String) {
        if (file.isEmpty()) return
        // Glide's submit().get() blocks, so both branches run on IO. runCatching swallows any load
        // error, leaving the screen empty.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val cover = if (file.startsWith("http")) {
                    Glide.with(applicationContext).asBitmap().load(file).submit().get()
                } else {
                    // decodeFile can return null, and showBitmap then returns without doing
                    // anything.
                    BitmapFactory.decodeFile(file)
                }
                withContext(Dispatchers.Main) { showBitmap(cover) }
            }
        }
    }

    private fun hideLoading() {
        binding.loadingView.stop()
        binding.loadingLayout.visibility = View.GONE
    }

    // Draws a "Total" badge with the given text in the bottom-right corner of the bitmap
    private fun drawTotalBadge(bitmap: Bitmap, totalText: String): Bitmap {
        // Draws straight onto the bitmap passed in, which the callers get from buildOverlay.
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color =
                ContextCompat.getColor(this@ObjectCountActivity, com.alphamobile.qr.whiz.R.color.color_FF0095FF)
            style = Paint.Style.FILL
            textSize = 30f
        }
        val titleWidth = maxOf(paint.measureText(totalText), paint.measureText("Total"))
        // The badge is as wide as the wider of the two labels plus 10 px on each side, and 90 px
        // tall (three 10 px gaps plus two 30 px lines). For example, on a 1000×800 bitmap with 60
        // px text it spans x 920–998 and y 710–798.
        val badgeWidth = titleWidth + 2 * 10f
        val badgeHeight = 3 * 10f + 2 * 30f

        val right = bitmap.width - 2f
        val left = bitmap.width - badgeWidth
        val top = bitmap.height - badgeHeight
        val bottom = bitmap.height - 2f

        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            8 * resources.displayMetrics.density,
            8 * resources.displayMetrics.density,
            paint
        )

        paint.textAlign = Paint.Align.CENTER
        paint.color = android.graphics.Color.parseColor("#A6C6FC")
        // The "Total" baseline sits 40 px below the badge top and the count baseline 10 px above
        // its bottom, both centred horizontally.
        canvas.drawText(
            "Total",
            left + badgeWidth / 2,
            top + 10f + 30f,
            paint
        )
        paint.color = Color.WHITE
        canvas.drawText(
            totalText,
            left + badgeWidth / 2,
            bottom - 10f,
            paint
        )
        return bitmap
    }

    override fun inflateBinding(): ActivityObjectCountBinding {
        return ActivityObjectCountBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)
        initView()
        initEvent()
        // Demo entrances, "home_demo" and "gallery_demo", show a different entry ad from normal
        // counting.
        if (isDemoEntrance()) AdShowManager.showDemoEnterAd(this, "ad_scenes_demo_enter_result")
        else AdShowManager.showCountEnterAd(this, "ad_scenes_count_enter_result")
        // Only history views skip the count_number event. startWithResult sets no entrance, so
        // those launches still log it.
        if (!isHistory()) EventTracker.logEvent("count_number")
        loadBannerAd()
        onBackPressedDispatcher.addCallback {
            showExitAd()
            finish()
        }
    }

    /**
     * Called on IO. A null overlay only shows the failure toast. The success toast appears only
     * when saveToGallery returns true, and nothing is shown otherwise.
     */
    private suspend fun exportImg(overlay: Bitmap?) {
        if (overlay == null) {
            withContext(Dispatchers.Main) {
                ToastHelper.show(getString(com.alphamobile.qr.whiz.R.string.fail))
            }
            return
        }
        if (ImageSaveUtils.saveToGallery(
                QRWhizApplication.application, drawTotalBadge(
                    overlay, binding.countText.text.toString()
                )
            )
        ) withContext(Dispatchers.Main) {
            ToastHelper.show(getString(com.alphamobile.qr.whiz.R.string.save_to_gallery))
        }
    }

    private fun shareFile(file: File) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        try {
            // The authority must match the FileProvider declared for the app. An exception here,
            // such as a file outside the provider's paths, is swallowed, so the chooser just does
            // not open.
            val contentUri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".fileProvider",
                file
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.type = "*/*"
            startActivity(Intent.createChooser(shareIntent, getString(com.alphamobile.qr.whiz.R.string.share)))
        } catch (e: Exception) {
        }
    }

    private fun hideExtraPanel() {
        // Returns early when already hidden. The panel stays visible while the 200 ms exit
        // animation runs and becomes GONE only in onAnimationEnd.
        if (binding.failPanel.visibility == View.GONE) return
        val exitAnim =
            AnimationUtils.loadAnimation(applicationContext, com.alphamobile.qr.whiz.R.anim.dialog_translate_out)
        exitAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding.failPanel.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}

        })
        exitAnim.duration = 200L
        exitAnim.interpolator = LinearInterpolator()
        binding.failPanel.startAnimation(exitAnim)
    }

    private fun showLoading() {
        binding.loadingView.start()
        binding.loadingLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // The banner is torn down while the binding is still usable, before super.onDestroy.
        BannerAdLoader.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    private fun loadResult() {
        imagePath = imageUrl
        // A result file means this is a stored result. The saved size text is shown and no count
        // request is made.
        if (resultFile.length > 0) {
            binding.extraView.show()
            binding.resultLayout.visibility = View.VISIBLE
            binding.actionLayout.visibility = View.VISIBLE
            binding.loadingLayout.visibility = View.GONE
            binding.countText.text = size
        } else {
            showLoading()
            binding.loadingView.start()
            if (imagePath.isNotEmpty()) {
                viewModel.countObjects(imagePath, mode)
            } else {
                viewModel.uploadImage(localFile)
            }
        }
    }

    private fun loadBannerAd() {
        val adView = AdView(this@ObjectCountActivity)
        val screenWidth =
            BannerAdLoader.availableWidthDp(applicationContext, 0)
        val adSize = BannerAdLoader.inlineAdaptiveSize(screenWidth, 100)
        // Passes two ad unit ids, each with its own tag, along with the container, an adaptive
        // size from the available width and the scene name.
        BannerAdLoader.loadBanner(
            adView,
            binding.bannerAdContainer,
            adSize,
            AdUnitIds.bannerHighId,
            "banner_small_h",
            "ad_scenes_count_result_banner",
            AdUnitIds.bannerMidId,
            "banner_small_m"
        )
    }

    private fun showPanel() {
        // Made visible before the 400 ms enter animation starts, so the animation is seen.
        binding.failPanel.visibility = View.VISIBLE
        val enterAnim =
            AnimationUtils.loadAnimation(applicationContext, com.alphamobile.qr.whiz.R.anim.dialog_translate_enter)
        enterAnim.duration = 400L
        enterAnim.interpolator = LinearInterpolator()
        binding.failPanel.startAnimation(enterAnim)
    }

    private fun buildOverlay(): Bitmap? {
        // Built at most once. Later calls return the cached bitmap without redrawing, even if
        // objects has changed since.
        overlayBitmap?.let { return it }
        val source = bgBitmap ?: return null
        // The overlay is the source size, so box coordinates are used unscaled (the "* 1"
        // multipliers keep them as they are).
        val overlay = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(overlay)
        canvas.drawBitmap(source, Matrix(), null)
        val maskPaint = Paint().apply {
            color = Color.parseColor("#80000000")
            isAntiAlias = true
        }
        val strokePaint = Paint().apply {
            color = Color.parseColor("#33CCFF")
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            isAntiAlias = true
        }
        val textPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 0f
            color = Color.parseColor("#FFFFFF")
        }
        val bounds = Rect()
        val padding = 4f
        // Each box is normalised with abs/min so x1 > x2 or y1 > y2 still gives a positive
        // rectangle. It is drawn as a translucent black oval with a cyan outline and labelled with
        // its 1-based index.
        objects?.forEachIndexed { index, obj ->
            val w = abs(obj.x2 - obj.x1)
            val h = abs(obj.y2 - obj.y1)
            val left = min(obj.x1, obj.x2)
            val top = min(obj.y1, obj.y2)
            val config = MarkConfig().apply {
                x = left * 1
                y = top * 1
                width = w * 1
                height = h * 1
                // Label size is a quarter of the box's shorter side. For example, an 80×120 box
                // gets 20 px text.
                textSize = min(width, height) / padding
            }
            val text = (index + 1).toString()
            textPaint.textSize = config.textSize
            textPaint.getTextBounds(text, 0, text.length, bounds)
            config.textWidth = bounds.width().toFloat()
            config.textHeight = bounds.height().toFloat()
            canvas.drawOval(
                config.x,
                config.y,
                config.x + config.width,
                config.y + config.height,
                maskPaint
            )
            canvas.drawOval(
                config.x,
                config.y,
                config.x + config.width,
                config.y + config.height,
                strokePaint
            )
            textPaint.textSize = config.textSize
            // The label is centred horizontally with measureText. The baseline is moved down by
            // half of (bottom + top) from the font metrics, and since top is negative this centres
            // the glyphs vertically.
            canvas.drawText(
                text,
                config.x + config.width / 2 - textPaint.measureText(text) / 2,
                config.y + config.height / 2 - (textPaint.fontMetrics.bottom + textPaint.fontMetrics.top) / 2,
                textPaint
            )
        }
        overlayBitmap = overlay
        return overlay
    }

    private fun showBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        val width = ScreenUtils.getScreenWidth()
        // Fits the image to the screen width while keeping its aspect ratio. For example, a
        // 2000×3000 bitmap on a 1080 px screen becomes 1080×1620.
        val height = width * bitmap.height / bitmap.width
        scale = width * 1.0f / bitmap.width
        val layoutParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        // A taller image shifts the scroll by half the height difference. A shorter one gets a top
        // margin that centres it: a 1600 px scroll view and a 1000 px image give a 300 px margin.
        if (height > binding.scrollView.height) {
            binding.scrollView.scrollBy(0, (binding.scrollView.height - height) / 2)
        } else {
            val frameParams = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
            frameParams.topMargin = (binding.scrollView.height - height) / 2
            binding.contentLayout.layoutParams = frameParams
        }
        binding.imageView.layoutParams = layoutParams
        binding.imageView.setImageBitmap(bitmap)
        bgBitmap = bitmap
        // loadResult runs only after bgBitmap is set, so results always have an image to draw on.
        loadResult()
    }

    private fun initEvent() {
        lifecycleScope.launch {
            viewModel.objectCountFlow.collect { list ->
                hideLoading()
                // A null list means counting failed and brings up the failure panel with Retry.
                if (list == null) {
                    showPanel()
                } else {
                    binding.resultLayout.visibility = View.VISIBLE
                    binding.extraView.show()
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.countText.text = list.size.toString()
                    binding.markView.setData(list, scale)
                    objects = list
                    // 200 ms after the result views update, contentLayout's drawing cache is read
                    // on Main and copied as an immutable ARGB_8888 bitmap. The copy is saved to
                    // cache on IO and recorded with the local file and the count, and runCatching
                    // swallows any error in these steps.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(200)
                        runCatching {
                            // The views are captured on the main thread; a copy is saved here.
                            val drawingCache = withContext(Dispatchers.Main) {
                                binding.contentLayout.buildDrawingCache()
                                binding.contentLayout.drawingCache?.copy(Bitmap.Config.ARGB_8888, false)
                            }
                            val filePath = if (drawingCache == null) {
                                ""
                            } else {
                                ImageSaveUtils.saveToCache(QRWhizApplication.application, drawingCache)
                            }
                            if (filePath != null) {
                                ScanBarcodeManager.insertObjectCountInfo(
                                    localFile,
                                    filePath,
                                    list.size.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.uploadResultFlow.collect {
                val resultCode = it.first
                val resultPath = it.second
                // An empty path in the pair's second value means the upload failed. Otherwise the
                // path is kept for Retry and counting starts on it.
                if (resultPath.isNotEmpty()) {
                    imagePath = resultPath
                    viewModel.countObjects(resultPath, mode)
                } else {
                    showPanel()
                }
            }
        }
    }

    private fun showExitAd() {
        AdShowManager.showExitAd(this, "ad_scenes_exit_count_result_page")
    }

    private fun shareImg(overlay: Bitmap?) {
        if (overlay == null) {
            ToastHelper.show(getString(com.alphamobile.qr.whiz.R.string.fail))
            return
        }
        // The badged overlay is written to cache on IO. Sharing starts on Main only when
        // saveToCache returns a path.
        lifecycleScope.launch(Dispatchers.IO) {
            ImageSaveUtils.saveToCache(
                QRWhizApplication.application, drawTotalBadge(
                    overlay, binding.countText.text.toString()
                )
            )?.let { path ->
                withContext(Dispatchers.Main) {
                    shareFile(File(path))
                }
            }
        }
    }

    private fun isDemoEntrance(): Boolean = entrance == "home_demo" || entrance == "gallery_demo"

    private fun isHistory(): Boolean = entrance == "history"

    companion object {
        /**
         * Starts a fresh count. Mode and entrance are passed through, and no result file is set.
         */
        fun start(
            context: Context,
            imageUrl: String,
            localFile: String,
            mode: String,
            entrance: String
        ) {
            val intent = Intent(context, ObjectCountActivity::class.java).apply {
                putExtra("image_url", imageUrl)
                putExtra("local_file", localFile)
                putExtra("mode", mode)
                putExtra("entrance", entrance)
            }
            context.startActivity(intent)
        }

        /**
         * Opens a stored result without mode or entrance, so mode falls back to "coin" and the
         * entrance is empty. The result file is shown as the cover and size as the count.
         */
        fun startWithResult(
            context: Context,
            imageUrl: String,
            result: String,
            size: String,
        ) {
            val intent = Intent(context, ObjectCountActivity::class.java).apply {
                putExtra("image_url", imageUrl)
                putExtra("result_file", result)
                putExtra("size", size)
            }
            context.startActivity(intent)
        }

    }
}
