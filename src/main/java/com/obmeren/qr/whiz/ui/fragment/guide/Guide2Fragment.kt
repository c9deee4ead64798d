/*
 * Runs the camera-permission step of the guide. The allow button finishes the guide at once if
 * CAMERA is already granted. Otherwise it requests the permission through permissionLauncher, and
 * after two denials it opens the app's system settings page instead. The not button marks the
 * guide as skipped and then finishes it. Finishing goes through completeGuide, which hands control
 * to GuideActivity.checkAndNavigate.
 */
package com.obmeren.qr.whiz.ui.fragment.guide

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import green.EventTracker as AttributionUtils
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.ui.activity.GuideActivity
import com.obmeren.qr.whiz.ui.activity.MainActivity
import databinding.FragmentGuide2Binding
import quataza.PermissionHelper.hasPermissions as hasPermission
import outcome.ToastHelper

class Guide2Fragment : BaseFragment<FragmentGuide2Binding>() {
    /**
     * This flag lives in the fragment instance and is not saved to a Bundle, so a recreated
     * fragment logs the page event again.
     */
    private var cameraPageTracked = false
    /**
     * This counts only dialog denials in this instance. For example, after one denial the count is
     * 1 and the next tap asks again; after a second denial it is 2, and the next tap opens
     * settings.
     */
    private var deniedCount = 0
    /**
     * The launcher is registered as a field initializer, so it exists before the fragment is
     * created, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            AttributionUtils.logEvent("allow_camera")
            completeGuide()
        } else {
            deniedCount++
            ToastHelper.show(getString(R.string.requires_camera_permission_tip))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGuide2Binding {
        return FragmentGuide2Binding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            allowButton.setOnClickListener {
                if (hasPermission(QRWhizApplication.context, Manifest.permission.CAMERA)) {
                    completeGuide()
                } else if (deniedCount >= 2) {
                    // Denied twice: open the app's settings page instead of asking again
                    runCatching {
                        AppUtils.launchAppDetailsSettings("com.alphamobile.qr.whiz")
                    }
                } else {
                    MainActivity.setPermissionRequested(true)
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            notButton.setOnClickListener {
                // The skip flag is stored before completeGuide, so it is already set when
                // checkAndNavigate runs.
                GuideActivity.setSkipped(true)
                completeGuide()
            }
            with(guideDemoLightView) {
                observeLifecycle(this@Guide2Fragment)
                radius = SizeUtils.dp2px(30f)
                mDuration = 1400
                mFlashWidth = SizeUtils.dp2px(40f)
                interpolator = AccelerateDecelerateInterpolator()
                post {
                    startLighting()
                }
            }
        }
    }

    private fun completeGuide() {
        val activity = activity
        if (activity is GuideActivity) {
            activity.checkAndNavigate()
        }
    }

    override fun onResume() {
        super.onResume()
        trackCameraPageOnce()
    }

    private fun trackCameraPageOnce() {
        // onResume runs again after returning from the permission dialog or the settings page;
        // this check keeps the event to one per instance.
        if (cameraPageTracked) {
            return
        }
        cameraPageTracked = true
        AttributionUtils.logEvent("02_camera_page")
    }
}
