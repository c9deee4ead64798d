/*
 * Shows a bottom dialog where the user types or confirms a barcode number, then turns that text
 * into a scan result. newInstance stores the starting number in the arguments, and the lazy
 * barcode property reads it back to prefill the field. On OK the text is matched against four
 * retail 1D formats, drawn into a bitmap and decoded by ImageAnalyzer. A decoded result goes to
 * ScanBarcodeManager before ScanCodeResultActivity opens, while Cancel closes the dialog and
 * requests an ad.
 */
package com.obmeren.qr.whiz.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import miteto.BarcodeFormatDetector
import green.EventTracker as Analytics
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.KeyboardUtils
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ad.AdShowManager
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import quataza.BarcodeBitmaps
import kotlinx.coroutines.launch
import outcome.ToastHelper
import dallatix.DialogInputBarcodeBinding
import kotlinx.coroutines.Dispatchers
import soltevan.setTouchFeedback as applyStyle

class InputBarcodeDialog : DialogFragment() {
    lateinit var binding: DialogInputBarcodeBinding

    private var edited: Boolean = false
    /**
     * A missing key yields an empty string, which skips the prefill in onViewCreated.
     */
    private val barcode: String by lazy {
        arguments?.getString("barcode") ?: ""
    }
    companion object {
        /**
         * Arguments are restored by the framework when the fragment is recreated, so the starting
         * number survives where a plain field would not.
         */
        fun newInstance(originBarcode: String): InputBarcodeDialog {
            val dialog = InputBarcodeDialog()
            val args = Bundle()
            args.putString("barcode", originBarcode)
            dialog.arguments = args
            return dialog
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogInputBarcodeBinding.inflate(inflater, container ,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width, wraps its height and pins it to the bottom of the
        // screen.
        dialog?.window?.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setGravity(Gravity.BOTTOM)
        }
        // Outside touches do not close it, so only Cancel, OK or the back key end the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The soft keyboard is raised each time the dialog window regains focus.
        view.viewTreeObserver.addOnWindowFocusChangeListener {
            onWindowFocus(it)
        }
        binding.inputBarcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                markEdited()
            }
        })
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvOk.applyStyle()
        binding.tvOk.setOnClickListener {
            onOkClick(it)
        }
        // With a starting number, it fills both the copy label and the input; with none, the label
        // keeps its layout visibility.
        if (barcode.isNotEmpty()) {
            binding.tvCopyNumber.visibility = View.VISIBLE
            binding.tvCopyNumber.text = barcode
            binding.inputBarcode.setText(barcode)
        }
    }

    private fun onOkClick(it: View) {
        // An empty input falls back to the hint text
        val str = binding.inputBarcode.text?.toString()?.let {
            if (it.isEmpty()) binding.inputBarcode.hint.toString() else it
        } ?: ""
        // If both the text and the hint are empty, nothing happens and the keyboard stays up.
        if (str.isEmpty()) return
        KeyboardUtils.hideSoftInput(binding.inputBarcode)
        val formats = ArrayList<BarcodeFormat>().apply {
            add(BarcodeFormat.UPC_E)
            add(BarcodeFormat.UPC_A)
            add(BarcodeFormat.EAN_8)
            add(BarcodeFormat.EAN_13)
        }
        // A null result from the detector sends the text down the QR branch of detectBarcode.
        val barcodeType = BarcodeFormatDetector.detect(formats, str)
        detectBarcode(str, barcodeType)
    }

    private fun detectBarcode(str: String, barcodeType: BarcodeFormat?) {
        Analytics.logEvent("identify_barcode")

        lifecycleScope.launch(Dispatchers.Main) {
            // A 1D type renders a 150 by 40 barcode, while a null type or QR_CODE renders a 150 by
            // 150 QR code, so text fitting no listed format still gets an image to analyse.
            val bitmap = if (barcodeType != null && barcodeType != BarcodeFormat.QR_CODE) {
                BarcodeBitmaps.createBarcode(
                    QRWhizApplication.context,
                    str,
                    barcodeType,
                    150,
                    40,
                    false
                )
            } else {
                BarcodeBitmaps.createQrCode(str, 150, 150)
            }
            ImageAnalyzer.analyze(bitmap) { codeResult ->
                if (codeResult == null) {
                    // On a failed decode the dialog stays open for another try.
                    ToastHelper.show(getString(R.string.fail))
                } else {
                    lifecycleScope.launch {
                        // The result is stored before the result screen opens; the screen is
                        // skipped if the fragment is detached, but the dialog is dismissed either
                        // way.
                        ScanBarcodeManager.fromInputBarcode(codeResult)
                        activity?.let {
                            startActivity(Intent(it, ScanCodeResultActivity::class.java))
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun markEdited() {
        if (edited) return
        edited = true
    }

    private fun onWindowFocus(hasFocus: Boolean) {
        if (!hasFocus) return
        KeyboardUtils.showSoftInput(binding.inputBarcode)
    }

    private fun onCancelClick(it: View) {
        // The ad is requested after dismissal with the host activity, and is skipped if the
        // fragment is no longer attached.
        KeyboardUtils.hideSoftInput(binding.inputBarcode)
        dismissAllowingStateLoss()
        activity?.let {
            AdShowManager.show(it, "ad_scenes_close_input_barcode_popup")
        }
    }

}
