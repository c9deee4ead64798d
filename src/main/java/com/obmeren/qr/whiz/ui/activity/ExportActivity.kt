/*
 * Screen that exports the current scan as a JPG image, a TXT file or a PDF file. Its inputs come
 * through static companion fields rather than Intent extras. initView shows the entry ad, loads
 * the banner, then runs initData and initEvent in that order. JPG saves the shared bitmap to DCIM
 * on the IO dispatcher. TXT and PDF first need both a scanned barcode and productInfo, then build
 * a file with their helper and share the returned path.
 */
package com.obmeren.qr.whiz.ui.activity

import adconfig.AdUnitIds
import green.EventTracker
import normerio.AdBanners as BannerAdManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ExportHelper
import com.obmeren.qr.whiz.helper.PdfExportHelper
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.helper.VersionInfoHelper
import com.obmeren.qr.whiz.ui.adapter.ExportAdapter
import com.obmeren.qr.whiz.utils.VipInfoManager
import databinding.ActivityExportBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ExportItem
import share.FileShareHelper
import outcome.ToastHelper as Toaster
import java.io.File
import java.io.FileOutputStream

class ExportActivity : BaseActivity<ActivityExportBinding>() {

    /**
     * These fields are static, so they outlive the activity, and a later launch sees whatever was
     * last assigned. start sets only productInfo. saveImage reads bitmap as it stands and shows
     * the failure toast when it is null.
     */
    companion object {
        var productInfo: ProductInfoResponse? = null
        var historyEntry: QRHistoryEntity? = null
        var bitmap: Bitmap? = null
        var cachedText: String? = ""
        var type: String = ""
        fun start(context: Context, fromSource: String, productInfoRes: ProductInfoResponse) {
            productInfo = productInfoRes
            context.startActivity(Intent(context, ExportActivity::class.java).apply {
                putExtra("from_source", fromSource)
            })
        }
    }

    /**
     * Read lazily so the Intent is available. A missing extra becomes an empty string.
     */
    private val fromSource by lazy {
        intent.getStringExtra("from_source").orEmpty()
    }
    private val exportAdapter: ExportAdapter by lazy { ExportAdapter() }

    /**
     * Chooses an inline adaptive banner at most 100 tall when VersionInfoHelper enables small
     * banners, otherwise a medium rectangle. Each call passes a high and a mid ad unit id with
     * their labels and the export-page scene name.
     */
    private fun loadBannerAd() {
        val adView = AdView(this)
        if (VersionInfoHelper.isSmallBannerEnabled()) {
            BannerAdManager.loadBanner(
                adView, binding.bannerAdContainer,
                BannerAdManager.inlineAdaptiveSize(BannerAdManager.availableWidthDp(applicationContext, 0), 100),
                AdUnitIds.bannerHighId,
                "banner_small_h",
                "ad_scenes_export_page_banner",
                AdUnitIds.bannerMidId,
                "banner_small_m"
            )
        } else {
            BannerAdManager.loadBanner(
                adView, binding.bannerAdContainer,
                AdSize.MEDIUM_RECTANGLE,
                AdUnitIds.mrecHighId,
                "banner_mrec_h",
                "ad_scenes_export_page_banner",
                AdUnitIds.mrecMidId,
                "banner_mrec_m"
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        AdShowManager.showAd(this, "ad_scenes_enter_export_page")
        loadBannerAd()
        initData()
        initEvent()
    }

    private fun saveImage() {
        // Copied into a local so the IO coroutine keeps a non-null reference even if the companion
        // field is reassigned meanwhile.
        val image = bitmap
        if (image == null) {
            Toaster.show(getString(R.string.fail))
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The name ends with the current millisecond, so a time of 12345 gives
            // "qr_whiz12345.jpg", and repeated saves get different names.
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path,
                "qr_whiz" + System.currentTimeMillis() + ".jpg"
            )
            // A failed write shows the failure toast and skips the media scan and the success
            // toast below.
            try {
                val fileOutputStream = FileOutputStream(file.absolutePath)
                // JPEG at quality 90.
                image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    Toaster.show(QRWhizApplication.application.getString(R.string.fail))
                }
                return@launch
            }
            // Registers the new file with the media scanner so gallery apps can list it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(QRWhizApplication.application, arrayOf(file.absolutePath), null) { _, _ ->
            }
            // The coroutine runs on IO, so the toast is switched to Main. It uses the application
            // context because the activity may already be gone.
            withContext(Dispatchers.Main) {
                Toaster.show(QRWhizApplication.application.getString(R.string.save_to_gallery))
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the binding's container is still reachable.
        BannerAdManager.destroyBanner(binding.bannerAdContainer)
        super.onDestroy()
    }

    private fun initData() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.closeButton)

        val exportList = mutableListOf(
            ExportItem("JPG", R.mipmap.scan_export_ic_jpg),
            ExportItem("TXT", R.mipmap.scan_export_ic_txt),
            ExportItem("PDF", R.mipmap.scan_export_ic_pdf),
        )
        exportAdapter.setData(exportList)

        // Only a true status hides the banner container. A later false does not show it again.
        VipInfoManager.instance().vipStatusLiveData().observe(this) {
            if (it) {
                binding.bannerAdContainer.visibility = View.GONE
            }
        }
    }

    /**
     * 事件
     */
    private fun initEvent() {
        binding.recyclerView.adapter = exportAdapter

        binding.closeButton.setOnClickListener {
            finish()
        }

        // Dispatches on the title string, which must match the titles given in initData exactly.
        // Any other title does nothing.
        exportAdapter.setOnItemClickListener setOnItemClick@{ exportInfo ->
            when (exportInfo.title) {
                "JPG" -> {
                    EventTracker.logEvent("export_result", "jpg")
                    saveImage()
                    return@setOnItemClick
                }

                "TXT" -> {
                    // Both required inputs are checked before the event is logged, so failed
                    // exports are not counted as "txt" results.
                    val barcode = ScanBarcodeManager.scannedBarcode
                        ?: run {
                            Toaster.show(getString(R.string.download_information_fail))
                            return@setOnItemClick
                        }

                    // productInfo is a mutable companion property, so this check does not narrow
                    // its type. The helper calls below still receive the nullable property, read
                    // again when the coroutine runs.
                    productInfo ?: run {
                        Toaster.show(getString(R.string.download_information_fail))
                        return@setOnItemClick
                    }

                    EventTracker.logEvent("export_result", "txt")

                    // Runs on lifecycleScope's main dispatcher and is cancelled when the activity
                    // is destroyed. Sharing happens only when closeTXT returns a non-null path.
                    lifecycleScope.launch {
                        val exportContent = StringBuilder()
                        exportContent.append(
                            ExportHelper.exportTXT(this@ExportActivity, barcode, productInfo)
                        )
                        val filePath = ExportHelper.closeTXT(exportContent.toString())
                        if (filePath != null) {
                            FileShareHelper.share(this@ExportActivity, filePath)
                        }
                    }
                }

                "PDF" -> {
                    val barcode = ScanBarcodeManager.scannedBarcode
                        ?: run {
                            Toaster.show(getString(R.string.download_information_fail))
                            return@setOnItemClick
                        }

                    productInfo ?: run {
                        Toaster.show(getString(R.string.download_information_fail))
                        return@setOnItemClick
                    }

                    EventTracker.logEvent("export_result", "pdf")

                    // Declared as Unit? because the let returns null when exportPdf yields no
                    // path, in which case nothing is shared. The document is created, filled with
                    // the barcode and product data, and written, in that order.
                    val handlePdf: suspend () -> Unit? = {
                        val pdf = PdfExportHelper.createDocument()
                        PdfExportHelper.appendPdfBarcode(this@ExportActivity, barcode, productInfo, pdf)
                        val filePath = PdfExportHelper.exportPdf(pdf)
                        filePath?.let { FileShareHelper.share(this@ExportActivity, it) }
                    }

                    // Like the TXT branch, the PDF work is tied to the activity lifecycle, so
                    // leaving the screen cancels a pending export.
                    lifecycleScope.launch {
                        handlePdf()
                    }
                }
            }
        }
    }

    /**
     * Supplies the view binding that BaseActivity uses for this screen.
     */
    override fun inflateBinding(): ActivityExportBinding {
        return ActivityExportBinding.inflate(layoutInflater)
    }

}
