/*
 * A dialog fragment with a close button and two format buttons. The caller registers a callback
 * with setOnTypeSelected, and tapping a format closes the dialog and then passes "pdf" or "txt" to
 * that callback.
 */
package com.obmeren.qr.whiz.ui.dialog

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
import databinding.DialogShareBinding

/**
 * Asks which file the chosen history entries are shared as: "pdf" or "txt".
 */
class ShareDialog : DialogFragment() {
    /**
     * Starts as a no-op, so a format tap with no listener set only closes the dialog.
     */
    private var onTypeSelected: (String) -> Unit = {}

    fun setOnTypeSelected(listener: (String) -> Unit) {
        onTypeSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShareBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.pdfButton.setOnClickListener { select("pdf") }
        binding.txtButton.setOnClickListener { select("txt") }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so this is where it is pinned to the bottom at full width
        // with a transparent background.
        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun select(type: String) {
        // The dialog is dismissed before the listener runs. The listener lives in a plain field,
        // so a fragment recreated by the system has the no-op default again.
        dismissAllowingStateLoss()
        onTypeSelected(type)
    }
}
