package com.obmeren.qr.whiz.ui.activity

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.mlkit.vision.common.InputImage
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.camera_analyze.QRCodeAnalyser
import com.obmeren.qr.whiz.widget.MultiCodeView
import dallatix.ActivityMainBinding
import evrolia.CommonPrefs
import green.EventTracker
import miteto.DemoGuides
import miteto.ResultFiles
import normerio.AdBanners
import outcome.ToastHelper
import quataza.PermissionHelper
import quataza.YuvToRgbConverter
import android.Manifest
import com.blankj.utilcode.util.PermissionUtils
import java.io.FileOutputStream

/*
 * The main screen (MainActivity and the files that hold its parts) names the views of
 * activity_main and the helpers it calls otherwise than they are declared; these join each name
 * to the member that holds it.
 */

// Views of activity_main under the names MainActivity uses.
internal val ActivityMainBinding.scanTypeRecyclerView: RecyclerView get() = recyclerViewTabs
internal val ActivityMainBinding.permissionLayout: ConstraintLayout get() = permissionView
internal val ActivityMainBinding.captureImage: AppCompatImageView get() = takePhotoPreview
internal val ActivityMainBinding.allowButton: AppCompatTextView get() = tvHomeGoSettingButton
internal val ActivityMainBinding.permissionTip: AppCompatTextView get() = tvPermissionTip
internal val ActivityMainBinding.topLayout: ConstraintLayout get() = settingView
internal val ActivityMainBinding.albumButton: AppCompatImageView get() = codePhotoButton
internal val ActivityMainBinding.createCodeButton: AppCompatImageView get() = createButton
internal val ActivityMainBinding.snapshotImage: AppCompatImageView get() = ivMultiScanImage
internal val ActivityMainBinding.snapshotCount: AppCompatTextView get() = tvMultiScanCount
internal val ActivityMainBinding.itemAlbumButton: AppCompatImageView get() = itemPhotoButton
internal val ActivityMainBinding.countAlbumButton: AppCompatImageView get() = countPhotoButton
internal val ActivityMainBinding.itemModeLayout: ConstraintLayout get() = flScanItemView
internal val ActivityMainBinding.codeModeLayout: ConstraintLayout get() = flScanCodeView
internal val ActivityMainBinding.countModeLayout: ConstraintLayout get() = flScanCountView
internal val ActivityMainBinding.locateView: MultiCodeView get() = multiCodeView
internal val ActivityMainBinding.countTypeLayout: LinearLayout get() = llScanCountAction
internal val ActivityMainBinding.itemCaptureLayout: LinearLayout get() = itemTakePhotoButton
internal val ActivityMainBinding.countCaptureLayout: LinearLayout get() = countTakePhotoButton
internal val ActivityMainBinding.demoLayout: FrameLayout get() = flScanDemoTip
internal val ActivityMainBinding.demoCard: ConstraintLayout get() = scanDemoButton
internal val ActivityMainBinding.demoImage: AppCompatImageView get() = ivDemo
internal val ActivityMainBinding.demoActionText: AppCompatTextView get() = tvScanDemoTip

// ... and under the names the part files use.
internal val ActivityMainBinding.photoPreview: AppCompatImageView get() = takePhotoPreview
/**
 * Like photoPreview above, these name the same views as itemCaptureLayout, locateView and
 * scanTypeRecyclerView.
 */
internal val ActivityMainBinding.captureButton: LinearLayout get() = itemTakePhotoButton
internal val ActivityMainBinding.scanView: MultiCodeView get() = multiCodeView
internal val ActivityMainBinding.modeList: RecyclerView get() = recyclerViewTabs
/**
 * The result is RecyclerView.NO_POSITION (-1) when the view has no adapter position, such as while
 * it is being removed.
 */
internal fun RecyclerView.positionOf(view: View): Int = getChildAdapterPosition(view)

// The scan settings, by the names MainActivity reads and writes them.
internal var CommonPrefs.flashOn: Boolean
    get() = isCameraFlashOpen()
    set(value) = setCameraFlashOpen(value)
/**
 * The guide count and flags go through CommonPrefs on every access, and nothing is cached here.
 */
internal var CommonPrefs.scanGuideCount: Int
    get() = getScanGuideCount()
    set(value) = setScanGuideCount(value)
internal var CommonPrefs.detectGuideShown: Boolean
    get() = isObjectDetectDialogShown()
    set(value) = setObjectDetectDialog(value)
internal var CommonPrefs.countGuideShown: Boolean
    get() = isObjectCountDialogShown()
    set(value) = setObjectCountDialog(value)

internal fun EventTracker.report(name: String) = logEvent(name)

internal fun DemoGuides.getDemoCode() = randomCode()
internal fun DemoGuides.getDemoItem() = randomItem()

internal fun AdBanners.getAdWidth(context: Context, reservedDp: Int): Int = availableWidthDp(context, reservedDp)
internal fun AdBanners.getAdSize(width: Int, height: Int): AdSize = inlineAdaptiveSize(width, height)

/** The app's toast has no icon to leave out. */
internal fun ToastHelper.show(msg: String, showIcon: Boolean) = show(msg)

internal fun PermissionHelper.isGranted(context: Context, permission: String) = hasPermissions(context, permission)

/**
 * Asks for the camera at the main screen's start; [action] runs once it is granted (the grant is
 * logged when it was not held before).
 */
internal fun PermissionHelper.report(action: () -> Unit) {
    // Only the camera is asked for. On denial nothing runs, and asking again is left to the
    // caller.
    PermissionUtils.permission(Manifest.permission.CAMERA)
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = action()
            override fun onDenied() {}
        }).request()
}

internal fun PermissionHelper.showSettingDialog(activity: Activity) = showPermissionDialog()

internal val InputImage.rotation: Int get() = rotationDegrees

// The analyser's controls, by the names the main screen calls them.
internal fun QRCodeAnalyser.setAnalyzeEnabled(enabled: Boolean) = setAnalysisEnabled(enabled)
internal fun QRCodeAnalyser.setEnabled(enabled: Boolean) = setAnalysisEnabled(enabled)

/** Lets the held frame go and decodes again at once. */
internal fun QRCodeAnalyser.resumeAnalyze() {
    // The held frame is closed first because CameraX analysis delivers no new frame while one is
    // still open.
    releaseImageProxy()
    setAnalysisEnabled(true)
}
/**
 * Both names do the same as resumeAnalyze.
 */
internal fun QRCodeAnalyser.resumeAnalysis() = resumeAnalyze()
internal fun QRCodeAnalyser.reset() = resumeAnalyze()

/** Code scanning off (item and count modes): analysis no longer resumes with the screen. */
internal fun QRCodeAnalyser.setCodeScanEnabled(enabled: Boolean) = setResumeEnabled(enabled)

/** A single scan waits for the result page; a batch goes on after each code ([delayNextAnalyze]). */
internal fun QRCodeAnalyser.setSingleScan(single: Boolean) = setBusy(single)

internal fun QRCodeAnalyser.delayNextAnalyze() = onAnalyzeFinish()

/**
 * Takes the next camera frame as an upright picture, saves it and gives its path (null when the
 * frame could not be saved) on the main thread.
 */
internal fun QRCodeAnalyser.takePhoto(callback: (String?) -> Unit) {
    requestFrame { imageProxy ->
        val path = runCatching {
            // A frame without an image throws here, and runCatching turns that into a null path.
            val image = imageProxy.image!!
            // The bitmap is sized as the sensor delivers the frame, before it is turned upright.
            var bitmap = Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
            YuvToRgbConverter(QRWhizApplication.context).yuvToRgb(image, bitmap)
            val rotation = imageProxy.imageInfo.rotationDegrees
            // Only a non-zero rotation makes a new bitmap. At 90 degrees a 640x480 frame becomes
            // 480x640.
            if (rotation > 0) {
                val matrix = Matrix()
                matrix.setRotate(rotation.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            val file = ResultFiles.newImageFile()
            // The picture is saved as JPEG at quality 90, and use closes the stream even if
            // compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        }.getOrNull()
        // The frame is released whether the save worked or not, and before the callback, so
        // analysis can go on.
        releaseImageProxy()
        // The callback is posted to the main looper, so it can touch views whatever thread
        // delivered the frame.
        android.os.Handler(android.os.Looper.getMainLooper()).post { callback(path) }
    }
}

internal fun adapter.SingleSelectAdapter.setSelectedPosition(position: Int) = select(position)

internal fun com.obmeren.qr.whiz.ui.dialog.guide.ScanGuideDialog.setOnCloseListener(listener: () -> Unit) =
    setCallback(listener)
internal fun com.obmeren.qr.whiz.ui.dialog.guide.ObjectDetectGuideDialog.setOnCloseListener(listener: () -> Unit) =
    setOnGotItListener(listener)
internal fun com.obmeren.qr.whiz.ui.dialog.guide.ObjectCountGuideDialog.setOnCloseListener(listener: () -> Unit) =
    setOnGotItListener(listener)

// The names the part files use for the screen, its list, the frame and the saved results.
internal fun MainActivity.binding(): ActivityMainBinding = binding
internal fun MainActivity.resetScanState() = resetScanResult()
internal fun androidx.recyclerview.widget.LinearSnapHelper.findCenterView(layoutManager: RecyclerView.LayoutManager) =
    findSnapView(layoutManager)
internal fun InputImage.rotationDegrees(): Int = rotationDegrees
internal fun com.google.mlkit.vision.barcode.common.Barcode.boundingBox() = boundingBox
internal suspend fun com.obmeren.qr.whiz.helper.ScanBarcodeManager.saveScanHistory(
    barcode: com.google.mlkit.vision.barcode.common.Barcode, path: String, count: Int
) = insertQrScanInfo(barcode, path, count)
internal suspend fun com.obmeren.qr.whiz.helper.ScanBarcodeManager.saveBarcode(
    barcode: com.google.mlkit.vision.barcode.common.Barcode, path: String
) = scanSuccess(barcode, path)
internal suspend fun com.obmeren.qr.whiz.helper.ScanBarcodeManager.recordBarcode(
    barcode: com.google.mlkit.vision.barcode.common.Barcode
) = demoScanSuccess(barcode)
