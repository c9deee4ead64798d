/*
 * Shows a centered dialog that sends the user to the app's system details settings page, or just
 * closes. The lifecycle sets the style in onCreate, inflates the binding in onCreateView, wires
 * the two buttons in onViewCreated and sizes the window in onStart. Both buttons end with
 * dismissAllowingStateLoss, so closing does not fail after state has been saved.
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
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import dallatix.DialogPermissionBinding

class PermissionDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPermissionBinding


    /**
     * The settings page opens only while an activity is attached, but the dialog is dismissed in
     * every case.
     */
    private fun onSettingsClick(view: View) {
        activity?.let {
            PermissionUtils.launchAppDetailsSettings()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Reads binding, so it must run after onCreateView; onViewCreated calls it.
     */
    fun bindListeners() {
        binding.tvGoSettingsText.setOnClickListener { view ->
            onSettingsClick(view)
        }

        binding.ivCloseDialog.setOnClickListener { view ->
            onCancelClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Both lookups are null-safe, so nothing is applied if there is no dialog or window.
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // Width is 90 percent of the screen width, truncated to whole pixels.
                width = (0.9f * ScreenUtils.getScreenWidth()).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // A transparent window background leaves only the inflated layout visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // A tap outside the dialog closes it, unlike the two guide dialogs.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * The close button only dismisses and never opens settings.
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }
}
