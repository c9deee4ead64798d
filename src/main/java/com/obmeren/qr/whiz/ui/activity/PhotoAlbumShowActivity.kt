/*
 * Shows a photo whose file path arrives in the launching intent and lets the user scan it for a
 * code. On start it colours the status bar, wires the buttons, and decodes the file off the main
 * thread, downsampling large images before showing them. Scanning shows a non-cancelable loading
 * dialog and runs ImageAnalyzer on the same path. A found result is recorded through
 * ScanBarcodeManager and opens ScanCodeResultActivity; a null result hands the path to the view
 * model's upload job instead.
 */
package com.obmeren.qr.whiz.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.camera_analyze.ImageAnalyzer
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.dialog.LoadingDialog
import com.obmeren.qr.whiz.viewModel.HomeScannerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import outcome.ToastHelper as ToastUtils
import dallatix.ActivityPhotoAlbumShowBinding
import soltevan.throttleDefault as isFastClick
import soltevan.showIn as showDialog

class PhotoAlbumShowActivity : BaseActivity<ActivityPhotoAlbumShowBinding>() {

    private val viewModel: HomeScannerViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null

    private var bitmap: Bitmap? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Falls back to an empty string when the extra is missing or the intent is null, which
     * onScanClick treats as a load failure.
     */
    private val path by lazy { intent?.getStringExtra("path") ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        setClickListeners()
        initBitmap(path)
    }

    private fun setClickListeners() {
        binding.apply {
            backButton.setOnClickListener { onBackClick() }
            scanButton.setOnClickListener { onScanClick(it) }
        }
    }

    private fun onScanClick(v: View) {
        // Ignore repeated taps
        if (v.isFastClick()) return
        if (path.isEmpty()) {
            ToastUtils.show(getString(R.string.photo_load_fail), isLong = false)
        } else {
            scanPhoto()
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun scanPhoto() {
        LoadingDialog.newInstance().apply {
            // Back presses and outside taps cannot close the dialog, so it stays up until code
            // dismisses it.
            isCancelable = false
            showDialog(supportFragmentManager)
            this@PhotoAlbumShowActivity.lifecycleScope.launch {
                ImageAnalyzer.analyze(path, { result, resultFile ->
                    if (result == null) {
                        // The same dialog instance is passed on so that dismissing it later can
                        // cancel the upload.
                        uploadImage(path, this@apply)
                    } else {
                        // Moves onto the main dispatcher before recording the result and touching
                        // UI.
                        this@PhotoAlbumShowActivity.lifecycleScope.launch(Dispatchers.Main) {
                            ScanBarcodeManager.albumScanSuccess(result, resultFile)
                            mainHandler.post {
                                this@PhotoAlbumShowActivity.startActivity(
                                    Intent(
                                        this@PhotoAlbumShowActivity,
                                        ScanCodeResultActivity::class.java
                                    )
                                )
                                // Allowing state loss avoids the exception a plain dismiss throws
                                // if the activity state has already been saved.
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                })
            }
        }
    }

    private fun initStatusBar() {
        BarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.white)
        )
        // Pushes the root view down by the status bar height so content is not drawn beneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
    }

    private fun uploadImage(path: String, loadingDialog: LoadingDialog) {
        runCatching {
            val job = viewModel.uploadImage(path)
            // Any later dismissal of the dialog cancels the upload job; cancel errors are
            // swallowed.
            loadingDialog.setOnDismissListener { runCatching { job.cancel() } }
            this.loadingDialog = loadingDialog
        }
    }

    private fun initBitmap(path: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
                // With inJustDecodeBounds set, only outWidth and outHeight are filled and no
                // pixels are allocated; an unreadable file leaves them non-positive, so the else
                // branch runs and its decode yields null.
                BitmapFactory.decodeFile(path, options)

                // Downsample images larger than 1200px on either side
                val bitmap = if (options.outWidth > 1200 || options.outHeight > 1200) {
                    options.inJustDecodeBounds = false
                    // inSampleSize divides each side, e.g. a value of 4 decodes a 4000x3000 photo
                    // at 1000x750.
                    options.inSampleSize = ImageUtils.calculateInSampleSize(options, 1200, 1200)
                    BitmapFactory.decodeFile(path, options)
                } else {
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeFile(path, options)
                }

                // A failed decode exits the coroutine, leaving the field null and the image view
                // empty.
                this@PhotoAlbumShowActivity.bitmap = bitmap ?: return@launch
                withContext(Dispatchers.Main) {
                    binding.photoImage.setBitmap(bitmap)
                }
            }
        }
    }

    override fun inflateBinding(): ActivityPhotoAlbumShowBinding {
        return ActivityPhotoAlbumShowBinding.inflate(layoutInflater)
    }

}
