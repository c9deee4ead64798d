/*
 * Shows a full-screen progress dialog that the user cannot cancel. It exports a list of scan
 * history entries to a PDF document or a text file, then opens the share flow for the result. The
 * caller passes the items and the export type to setData before showing the dialog; setData also
 * creates the PDF document when the type is "pdf". Once the view exists, exportBarcode walks the
 * items by index, adding each one to the shared StringBuilder or PDF document and updating the
 * progress bar. After the last index it writes the file, shares it and dismisses the dialog.
 */
package com.obmeren.qr.whiz.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.itextpdf.layout.Document
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.helper.ExportHelper
import com.obmeren.qr.whiz.helper.PdfExportHelper
import com.blankj.utilcode.util.GsonUtils
import quataza.BarcodeBitmaps
import share.FileShareHelper
import japanner.HistoryTypeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import outcome.ToastHelper
import databinding.DialogShareProcessBinding
import fenlemex.QRHistoryRepository

class ShareProcessDialog : DialogFragment() {
    /**
     * Filled only by setData and read by index during the export, so it must not change while an
     * export is running.
     */
    private val historyItems = mutableListOf<QRHistoryEntity>()
    /**
     * Compared against "pdf" and "txt". Any other value adds nothing for each item and, at the
     * end, takes the text branch with empty content.
     */
    private var exportType: String = ""
    private var binding: DialogShareProcessBinding? = null
    /**
     * Collects the text export across all items and is read once when the export finishes; setData
     * does not clear it.
     */
    private val exportContent = StringBuilder()
    /**
     * Non-null only after setData is called with "pdf"; while it is null, every PDF append and the
     * final PDF write are skipped.
     */
    private var pdfDocument: Document? = null

    /**
     * Must run before the dialog is shown, because onViewCreated reads historyItems to decide
     * whether to start; calling it again replaces the previous items.
     */
    fun setData(data: List<QRHistoryEntity>, type: String) {
        historyItems.clear()
        historyItems.addAll(data)
        exportType = type
        if (type == "pdf") {
            pdfDocument = PdfExportHelper.createDocument()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a transparent style so the dialog's own layout supplies all of the visible content.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareProcessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The dialog window is stretched to MATCH_PARENT on both axes with a transparent background,
     * so the layout draws over the whole screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val attributes = dialogWindow.getAttributes()
                attributes.gravity = Gravity.CENTER
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = height
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.width = width
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogWindow.attributes = attributes
                dialogWindow.setGravity(Gravity.CENTER)
            }
        }
        // Turning off cancel keeps back presses and outside taps from closing the dialog while an
        // export is running.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no items (for example after the dialog is recreated) the export never starts, so
        // the dialog closes itself instead of staying open.
        if (historyItems.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // Starts at index 0 in lifecycleScope, so the chain of export steps stops if the fragment
        // is destroyed.
        lifecycleScope.launch {
            exportBarcode(0, arrayListOf())
        }
    }

    /**
     * For progress 0 the bar shows 1 instead of 0. Otherwise, for example, 3 of 8 gives 0.375 ×
     * 100 = 37.5, truncated to 37, and progress equal to total gives 100. Total is never zero
     * here, because an empty list makes onViewCreated dismiss the dialog first.
     */
    private fun updateProgress(progress: Int, total: Int) {
        val percent = when {
            progress > 0 -> ((progress.toFloat() / total.toFloat()) * 100).toInt()
            else -> 1
        }
        binding?.progressBar?.progress = percent
        binding?.tvPercent?.text = "$percent%..."
    }

    // Handles one item per call and recurses to the next; after the last item the collected content is exported and shared.
    private suspend fun exportBarcode(progress: Int, imageFiles: List<String>) {
        // This is the end case: every index has been handled, so the bar is set to 100 before the
        // file is written.
        if (progress >= historyItems.size) {
            updateProgress(progress, historyItems.size)

            // The write and share run in a separate coroutine after a one-second delay, so the
            // 100% state stays visible; the return below ends this level of the recursion straight
            // away.
            lifecycleScope.launch {
                delay(1000)
                // If the fragment is no longer attached, the file is neither written nor shared,
                // but the dialog is still dismissed.
                if (activity != null) {
                    if (exportType == "pdf") {
                        val document = pdfDocument
                        if (document != null) {
                            // A null result from exportPdf shows a failure toast. The text branch
                            // below gives no feedback when closeTXT returns null.
                            val file = PdfExportHelper.exportPdf(document)

                            if (file != null) {
                                activity?.let { activity ->
                                    FileShareHelper.share(activity, file)
                                }
                            } else {
                                ToastHelper.show(getString(R.string.fail))
                            }
                        }
                    } else {
                        val file = ExportHelper.closeTXT(exportContent.toString())
                        activity?.let { activity ->
                            file?.let {
                                FileShareHelper.share(activity, it)
                            }
                        }
                    }
                }

                dismissAllowingStateLoss()
            }

            return
        }

        updateProgress(progress, historyItems.size)
        val item = historyItems.getOrNull(progress) ?: return exportBarcode(
            progress + 1,
            imageFiles
        )

        // Object-detect and object-count entries are written straight from rawValue without
        // decoding an image, then reach the synchronous recursive call at the end of the method.
        if (HistoryTypeUtils.isObjectDetect(item)) {
            if (exportType == "txt") {
                exportContent.apply {
                    append("\n\n")
                    append(getString(R.string.scan_item))
                    append("\n")
                    append(getString(R.string.pic) + ": " + item.rawValue)
                    append("\n\n")
                    append("\n")
                }
            } else if (exportType == "pdf") {
                val document = pdfDocument
                if (document != null) {
                    activity?.let { activity ->
                        PdfExportHelper.appendPdfItem(
                            activity,
                            item,
                            document
                        )
                    }
                }
            }
        } else if (HistoryTypeUtils.isObjectCount(item)) {
            if (exportType == "txt") {
                exportContent.apply {
                    append("\n\n")
                    append(getString(R.string.scan_count))
                    append("\n")
                    append(getString(R.string.total_number) + ": " + item.rawValue)
                    append("\n\n")
                    append("\n")
                }
            } else if (exportType == "pdf") {
                val document = pdfDocument
                if (document != null) {
                    activity?.let { activity ->
                        PdfExportHelper.appendPdfCount(
                            activity,
                            item,
                            document
                        )
                    }
                }
            }
        } else {
            // Barcode entries are first redrawn as an image. An item with format value 256 becomes
            // a 200 × 200 QR code; any other format becomes a 200 × 50 barcode using
            // formatFromFlag.
            val bitmap = when {
                item.format == 256 -> BarcodeBitmaps.createQrCode(
                    item.rawValue,
                    200,
                    200
                )

                else -> BarcodeBitmaps.createBarcode(
                    QRWhizApplication.application,
                    item.rawValue,
                    BarcodeBitmaps.formatFromFlag(item.format),
                    200,
                    50, false
                )
            }

            // From here on the analyzer callback drives the next step. The return at the end of
            // this branch stops this call from also moving on; without it, the following items
            // would be handled twice.
            lifecycleScope.launch {
                ImageAnalyzer.analyze(bitmap) { barcode ->
                    if (barcode != null) {
                        lifecycleScope.launch {
                            // Stored product data is looked up by item id. If the JSON fails to
                            // parse, runCatching swallows the error and productInfo stays null, so
                            // the entry is exported without product details.
                            val productResult = QRHistoryRepository.getRecord(item.id)?.productData

                            var productInfo: ProductInfoResponse? = null
                            if (productResult != null) {
                                runCatching {
                                    productInfo = GsonUtils.fromJson(productResult, ProductInfoResponse::class.java)
                                }
                            }

                            if (exportType == "pdf") {
                                val document = pdfDocument
                                if (document != null) {
                                    activity?.let { activity ->
                                        PdfExportHelper.appendPdfBarcode(
                                            activity,
                                            barcode,
                                            productInfo,
                                            document
                                        )
                                    }
                                }
                            } else if (exportType == "txt") {
                                activity?.let { activity ->
                                    exportContent.apply {
                                        append(
                                            ExportHelper.exportTXT(
                                                activity,
                                                barcode,
                                                productInfo
                                            )
                                        )
                                        append("\n")
                                    }
                                }
                            }

                            // The next index is handled only after this item has been appended,
                            // which keeps entries in list order in the output.
                            exportBarcode(progress + 1, imageFiles)
                        }
                    } else {
                        // An image the analyzer cannot decode adds nothing to the export, but the
                        // chain still moves on to the next item.
                        lifecycleScope.launch { exportBarcode(progress + 1, imageFiles) }
                    }
                }
            }

            return
        }

        // Reached only for object-detect and object-count entries. The recursion is direct here,
        // so a long run of such entries adds one call to the stack per item.
        exportBarcode(progress + 1, imageFiles)
    }
}
