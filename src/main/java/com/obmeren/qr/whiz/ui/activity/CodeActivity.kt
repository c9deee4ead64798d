/*
 * Shows the barcode held by ScanBarcodeManager as an image, lets the user save it to the gallery,
 * and runs banner and interstitial ads. initView shows the entry ad chosen by the "entrance"
 * extra, then sets up the banner, status bar, image and click handlers in that order. Bitmaps are
 * built on the IO dispatcher and put into views on the main thread. The same "entrance" value
 * picks the exit ad in navigateBack, which both the close button and the back callback call before
 * finishing.
 */
package com.obmeren.qr.whiz.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdView
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import adconfig.AdUnitIds
import normerio.AdBanners
import quataza.BarcodeBitmaps
import quataza.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.ToastHelper
import dallatix.ActivityCodeBinding
import com.google.mlkit.vision.barcode.common.Barcode
import soltevan.hide
import soltevan.show

class CodeActivity : BaseActivity<ActivityCodeBinding>(){


    /**
     * Copy of ScanBarcodeManager.scannedBarcode taken in initData. When it is null, neither card
     * is toggled and no image is drawn.
     */
    private var currentBarcode: Barcode? = null
    /**
     * Read once, on first use. A missing extra becomes an empty string, which takes the non-create
     * branch in both initView and navigateBack.
     */
    private val entrance by lazy { intent.getStringExtra("entrance") ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
        // 点击 info -> code （内部包含 qr 和 code）
        if (entrance == "create") {
            // 从 create 进入的，点击后 show 插屏广告
            AdShowManager.showCreateEnterAd(this,"ad_scenes_create_enter_result")
        }else {
            // 从其他入口进入的，点击后 show 插屏广告
            AdShowManager.showInfoToQrAd(this,"ad_scenes_info_to_qr")
        }
        initAd()
        initStatusBar()
        initData()
        initEvent()

        // System back does the same as the close button: it shows the exit ad, then finishes.
        onBackPressedDispatcher.addCallback {
            navigateBack()
            finish()
        }
    }

    private fun initData() {
        currentBarcode = ScanBarcodeManager.scannedBarcode
        currentBarcode?.let { barcode ->
            // 256: QR 码格式
            if (barcode.format == 256) {
                binding.cardViewCode2.hide()
                binding.cardViewCode.show()
                // Encoding runs off the main thread. The result is set inside withContext(Main)
                // because views may only be touched there.
                lifecycleScope.launch(Dispatchers.IO) {
                    val qrBitmap = createQrBitmap(barcode.rawValue.toString())
                    withContext(Dispatchers.Main) {
                        binding.ivQRCode.setImageBitmap(qrBitmap)
                    }
                }
            } else {
                binding.cardViewCode.hide()
                binding.cardViewCode2.show()
                lifecycleScope.launch(Dispatchers.IO) {
                    // Converts the scanner's format flag into the ZXing format needed to re-encode
                    // a code that is not a QR code.
                    val zxingFormat = BarcodeBitmaps.formatFromFlag(barcode.format)
                    val barcodeBitmap =  createBarcodeBitmap(barcode.rawValue.toString(),zxingFormat)
                    withContext(Dispatchers.Main) {
                        binding.ivBarCode.setImageBitmap(barcodeBitmap)
                        binding.tvBarcode.setText(barcode.rawValue.toString())
                    }
                }
            }
        }
    }

    private fun initStatusBar() {
        // A colour of 0 is fully transparent ARGB. The margin keeps the close button below the
        // status bar.
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivCloseBack)
    }

    private fun initAd() {
        val adView = AdView(this)
        val container = binding.bannerAdContainer
        // The width is computed with a 0 argument. Both the high and mid unit IDs are passed, each
        // with its own label, along with this page's scene name.
        val adSize = AdBanners.inlineAdaptiveSize(AdBanners.availableWidthDp(applicationContext, 0), 100)
        AdBanners.loadBanner(
            adView, container, adSize,
            AdUnitIds.bannerHighId, "banner_small_h",
            "ad_scene_code_page_banner",
            AdUnitIds.bannerMidId, "banner_small_m"
        )
    }

    private fun initEvent() {
        binding.ivCloseBack.setOnClickListener {
            navigateBack()
            finish()
        }
        binding.exportButton.setOnClickListener {
            // Saving reads ScanBarcodeManager.scannedBarcode at click time, not currentBarcode, and
            // rebuilds the bitmap instead of taking it from the view.
            lifecycleScope.launch(Dispatchers.IO) {
                ScanBarcodeManager.scannedBarcode?.let { barcode ->
                    saveImg(barcode)
                }
            }
        }
    }

    /**
     * Rebuilds the bitmap at the display sizes: 500 by 500 for QR, 556 by 296 otherwise. If the
     * save fails, no message is shown. Only the success toast switches to Main.
     */
    private suspend fun saveImg(barcode: Barcode) {
        val bitmap = if (barcode.format == 256) {
            createQrBitmap(barcode.rawValue.toString())
        } else {
            val zxingFormat = BarcodeBitmaps.formatFromFlag(barcode.format)
            createBarcodeBitmap(barcode.rawValue.toString(),zxingFormat)
        }
        val isSuccess = ImageSaver.saveToGallery(QRWhizApplication.context, bitmap)
        if (isSuccess) {
            withContext(Dispatchers.Main) {
                ToastHelper.show(getString(R.string.save_to_gallery))
            }
        }
    }

    private fun navigateBack() {
        if (entrance == "create"){
            // 从 create 进入的，点击后 show 插屏广告
            AdShowManager.showCreateExitAd(this,"ad_scenes_create_exit_result")
        }else{
            // 从其他入口进入的，点击后 show 插屏广告
            AdShowManager.showQrToInfoAd(this,"ad_scenes_qr_to_info")
        }
    }

    override fun onDestroy() {
        // Releases the banner in the container before the base class teardown runs.
        AdBanners.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    override fun inflateBinding(): ActivityCodeBinding {
        return ActivityCodeBinding.inflate(layoutInflater)
    }

    private fun createBarcodeBitmap(text: String, format: BarcodeFormat): Bitmap {
        // Every non-QR format is drawn at the fixed size 556 by 296.
        return BarcodeBitmaps.createBarcode(this, text, format, 556, 296, false)
    }

    private fun createQrBitmap(barcode: String): Bitmap {
        // Always square at 500 by 500, whatever the length of the text.
        val qrImg = BarcodeBitmaps.createQrCode(barcode, 500, 500)
        return qrImg
    }
}
