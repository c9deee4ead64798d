/*
 * Overlays a captured camera frame with tappable markers, one for each detected barcode that has a
 * bounding box. addLocate is the entry point. It converts the optional YUV frame into a rotated
 * bitmap off the main thread and stores it in imageBitmap. Then, on the main thread, it adds that
 * bitmap as a full-size background and calls realLocate, which scales each box from preview to
 * view coordinates and adds a marker through addMarker. Tapping a marker passes its barcode and a
 * saved shot path to callback, and reset clears the children and the listener.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.alphamobile.qr.whiz.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.google.mlkit.vision.barcode.common.Barcode
import quataza.YuvToRgbConverter as buses_2
import miteto.ResultShotHelper as picloram_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiCodeView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set by addLocate from the converted frame; while it is null, a marker tap reports an empty
     * path instead of saving a shot.
     */
    var imageBitmap: Bitmap? = null
    var callback: ((Barcode, String) -> Unit)? = null
    /**
     * 添加背景
     */
    private fun addBgImage(bitmap: Bitmap?) {
        bitmap ?: return
        val bgImage = AppCompatImageView(context)
        bgImage.scaleType = ImageView.ScaleType.CENTER_CROP
        bgImage.setImageBitmap(bitmap)
        addView(bgImage)
        val imageParams = bgImage.layoutParams as LayoutParams
        imageParams.width = LayoutParams.MATCH_PARENT
        imageParams.height = LayoutParams.MATCH_PARENT
        bgImage.layoutParams = imageParams
    }

    /**
     * 根据rect添加一个定位图标
     */
    private fun addMarker(rect: Rect, barcode: Barcode, widthRatio: Float, heightRatio: Float) {
        val imageMarker = AppCompatImageView(context)
        imageMarker.setImageResource(R.mipmap.scan_ic_home_scan_multiple)
        addView(imageMarker)
        val dp40 = SizeUtils.dp2px(40f)
        val top = rect.top * heightRatio
        val bottom = rect.bottom * heightRatio
        val left = rect.left * widthRatio
        val right = rect.right * widthRatio
        val width = right - left
        val height = bottom - top
        // Centres a 40dp square on the scaled box: for example, a box from left 100 to right 300
        // with widthRatio 2 spans 200 to 600, so with dp40 = 120 px the left margin is 200 + (400
        // - 120) / 2 = 340; boxes smaller than 40dp get a marker that overhangs them.
        val marginTop = top + (height - dp40) / 2
        val marginLeft = left + (width - dp40) / 2

        (imageMarker.layoutParams as LayoutParams).apply {
            this.width = dp40
            this.height = dp40
            topMargin = marginTop.toInt()
            leftMargin = marginLeft.toInt()
        }.let { imageMarker.layoutParams = it }
        imageMarker.setOnClickListener {
            // Disabled on the first tap so a second tap cannot start another save or callback; the
            // marker stays disabled until reset removes it.
            it.isEnabled = false
            imageBitmap?.let {
                // The bitmap is processed off the main thread, and the callback is then invoked
                // back on the main dispatcher.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    val path = picloram_2.saveShot(it, barcode.boundingBox)
                    withContext(Dispatchers.Main) {
                        callback?.invoke(barcode, path)
                    }
                }
            } ?: let {
                // Without a frame bitmap, the callback runs at once on the tapping thread with an
                // empty path.
                callback?.invoke(barcode, "")
            }
        }
        val anim = AnimationUtils.loadAnimation(context, R.anim.marker_scale_anim)
        anim.duration = 600L
        imageMarker.startAnimation(anim)
    }

    /**
     * 经过坐标轴转换，把所有的rect区域添加到view中
     */
    fun realLocate(
        previewWidth: Int,
        previewHeight: Int,
        barcodes: List<Barcode>
    ) {
        val width = this.width
        val height = this.height

        // 计算从预览尺寸到视图尺寸的缩放比例
        val widthRatio = width.toFloat() / previewWidth
        val heightRatio = height.toFloat() / previewHeight

        for (i in barcodes.indices) {
            val barcode = barcodes[i]
            // Barcodes with no bounding box get no marker.
            barcode.boundingBox?.let {
                addMarker(it, barcode, widthRatio, heightRatio)
            }

        }

    }

    /**
     * 根据摄像头预览的尺寸和传入的barcodes，定位所有的位置
     */
    fun addLocate(
        rotation: Int,
        image: Image?,
        previewWidth: Int,
        previewHeight: Int,
        barcodes: List<Barcode>,
        lifecycleOwner: LifecycleOwner
    ) {
        val width = this.width
        val height = this.height
        // Does nothing before the view has been laid out, since the ratios would then be zero.
        if (width <= 0 || height <= 0) {
            return
        }
        if (image != null) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                // 宽高互换，按预览尺寸创建位图
                val bitmap = Bitmap.createBitmap(
                    previewHeight, previewWidth, Bitmap.Config.ARGB_8888
                )
                buses_2(context).yuvToRgb(image, bitmap)
                var realBitmap = bitmap

                // Only positive rotations are applied; zero or negative values keep the unrotated
                // bitmap.
                if (rotation > 0) {
                    val matrix = Matrix()
                    matrix.setRotate(rotation.toFloat())

                    // 根据旋转矩阵旋转 Bitmap
                    realBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
                // Assigned before switching to Main, so the bitmap is in place by the time the
                // markers become clickable.
                imageBitmap = realBitmap
                withContext(Dispatchers.Main) {
                    // The background goes in first, so the markers that realLocate adds are later
                    // children and FrameLayout draws them above it.
                    addBgImage(realBitmap)
                    realLocate(previewWidth, previewHeight, barcodes)
                }
            }
        } else {
            // Without a frame, markers are placed over whatever lies behind this view, and taps
            // report an empty path.
            realLocate(previewWidth, previewHeight, barcodes)
        }
    }

    /**
     * The same, with the frame's size and rotation first, as the main screen passes them.
     */
    fun addLocate(
        previewWidth: Int,
        previewHeight: Int,
        rotation: Int,
        image: Image?,
        barcodes: List<Barcode>,
        lifecycleOwner: LifecycleOwner
    ) = addLocate(rotation, image, previewWidth, previewHeight, barcodes, lifecycleOwner)

    /**
     * Removes the background and every marker and drops the listener; imageBitmap keeps its last
     * value.
     */
    fun reset() {
        removeAllViews()
        callback = null
    }

    fun setPickListener(action: (Barcode, String) -> Unit) {
        callback = action
    }
}
