/*
 * Shows a centred, fixed-width modal that reports a failed purchase and hands control back to the
 * caller through callback. The caller creates it with newInstance, assigns callback, then shows
 * it. onCreate picks the transparent style, onCreateView inflates the binding that onViewCreated
 * wires, and onStart sizes the window. Both buttons dismiss and then run the same callback, so the
 * caller cannot tell which one was tapped.
 */
package com.obmeren.qr.whiz.ui.dialog.purchase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ScreenUtils
import databinding.DialogPurchaseFailBinding

class PurchaseFailDialog : DialogFragment() {
    private lateinit var binding: DialogPurchaseFailBinding

    /**
     * The caller sets this before the user can tap. It starts as a no-op and lives only on this
     * instance, not in saved state.
     */
    var callback: () -> Unit = {}

    companion object {
        fun newInstance(): PurchaseFailDialog {
            return PurchaseFailDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPurchaseFailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            // The width is 88% of the screen width in pixels, truncated by toInt: a 1080 px screen
            // gives 950.
            lp.width = (ScreenUtils.getScreenWidth() * 0.88f).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
        }
        // Outside taps and back presses do nothing, so the two buttons are the user's way to close
        // it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(it)
        }

    }

    private fun onPrimaryClick(it: View) {
        // Allowing state loss lets the dismissal commit even if the host has already saved its
        // state. The callback runs only after the dismissal has been requested.
        dismissAllowingStateLoss()
        callback.invoke()
    }

    private fun onSecondaryClick(it: View) {
        dismissAllowingStateLoss()
        callback.invoke()
    }
}

// The dialog's names for its two buttons: confirm (retry) and close.
private val DialogPurchaseFailBinding.primaryButton get() = confirmButton
private val DialogPurchaseFailBinding.secondaryButton get() = ivClose
