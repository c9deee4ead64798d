/*
 * Shows a small, centred, transparent loading dialog and reports its dismissal to an optional
 * callback. The caller creates it with newInstance and may register a callback through
 * setOnDismissListener. That callback runs from onDismiss after the framework's own handling.
 */
package com.obmeren.qr.whiz.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import dallatix.LayoutLoadingDialogBinding as DialogLoadingBinding

class LoadingDialog : DialogFragment() {
    lateinit var binding: DialogLoadingBinding
    /**
     * Held only in this field, not in the arguments, so a dialog recreated by the framework starts
     * with no callback.
     */
    private var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoadingBinding.inflate(inflater, container ,false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // A 150 dp square centred on screen, with a transparent background and no dimming, so the
        // content behind stays fully visible.
        dialog?.window?.run {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = SizeUtils.dp2px(150f)
            params.height = SizeUtils.dp2px(150f)
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER);
            setDimAmount(0f)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {

    }

    /**
     * Passing null clears the callback, and a later call replaces an earlier one.
     */
    fun setOnDismissListener(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }


    companion object {
        fun newInstance(): LoadingDialog {
            return LoadingDialog()
        }
    }
}
