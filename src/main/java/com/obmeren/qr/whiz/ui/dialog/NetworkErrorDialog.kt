package com.obmeren.qr.whiz.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alphamobile.qr.whiz.R
import databinding.LayoutNetworkErrorDialogBinding

/**
 * Shown by NetworkHelper when the network is lost and dismissed by it when a network returns; the
 * confirm button closes it earlier.
 */
class NetworkErrorDialog : DialogFragment() {
    lateinit var binding: LayoutNetworkErrorDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate and not later.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutNetworkErrorDialogBinding.inflate(inflater, container, false)
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state. A
        // plain dismiss would throw there.
        binding.confirmButton.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        fun newInstance(): NetworkErrorDialog {
            return NetworkErrorDialog()
        }
    }
}
