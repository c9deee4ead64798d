/*
 * Shows a product picture inside an inflated layout that holds a cover image and a Lottie loading
 * animation, and resizes that inner layout to the picture's aspect ratio. loadImage picks a Glide
 * path by the URI prefix. Bitmap loads run through a CustomTarget kept in bitmapTarget, and its
 * ready callback hides the animation, sets the bitmap and calls calcuteSize, which passes the
 * fitted size to updateSize. Each load and setImage first clears earlier requests, so a stale
 * result is cancelled before the new one starts. init runs in every constructor, and loadImage,
 * setImage and updateSize return early if the inner views are missing.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ProductImageView : FrameLayout {

    private var animView: com.airbnb.lottie.LottieAnimationView? = null
    private var coverImage: AppCompatImageView? = null
    private var view: View? = null
    /**
     * Holds the latest bitmap request so clearLoads can cancel it; file loads go straight into the
     * ImageView and leave this field as it was.
     */
    private var bitmapTarget: CustomTarget<Bitmap>? = null


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        init(context)
    }

    /**
     * Fits the image's aspect ratio into this view's current size, using 100dp for any side not
     * yet laid out (0 or less). A wider image takes the full width, while a taller or square one
     * takes the full height. For example, a 600x400 image in a 300x200 view gives 300x200, and a
     * 200x400 image in the same view gives height 200 and width 200*200/400 = 100.
     */
    private fun calcuteSize(imageWidth: Int, imageHeight: Int) {
        var width = 0f
        var height = 0f

        if (this.width <= 0) {
            width = SizeUtils.dp2px(100f).toFloat()
        } else {
            width = this.width.toFloat()
        }
        if (this.height <= 0) {
            height = SizeUtils.dp2px(100f).toFloat()
        } else {
            height = this.height.toFloat()
        }
        var realWidth = 0f
        var realHeight = 0f

        if (imageWidth > imageHeight) {
            realWidth = width
            realHeight = imageHeight * width / imageWidth
        } else {
            realHeight = height
            realWidth = imageWidth * height / imageHeight
        }

        updateSize(realWidth.toInt(), realHeight.toInt())
    }


    private fun init(context: Context) {
        // Inflating against this with attachToRoot false gives the child FrameLayout.LayoutParams,
        // which updateSize later casts to; addView then attaches it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_product_image, this, false)
        animView = inflate.findViewById(R.id.loading_lottie)
        coverImage = inflate.findViewById(R.id.cover)
        addView(inflate)
        view = inflate
    }

    private fun updateSize(width: Int, height: Int) {
        val view = view ?: return
        val layoutParams =
            view.getLayoutParams() as LayoutParams
        layoutParams.width = width
        layoutParams.height = height
        // Reassigning the params is what requests a relayout at the new size.
        view.setLayoutParams(layoutParams)
    }

    /** Cancels a pending load into the image view and one into [bitmapTarget]. */
    private fun clearLoads(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
        bitmapTarget?.let { Glide.with(imageView).clear(it) }
    }

    // data: and http URIs are decoded as bitmaps so the view can be sized to the image;
    // anything else is loaded as a local file
    fun loadImage(uri: String) {
        val imageView = coverImage ?: return
        // Data URIs skip the loading animation that the http branch starts.
        if (uri.startsWith("data:")) {
            clearLoads(imageView)
            bitmapTarget = Glide.with(imageView)
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        animView?.cancelAnimation()
                        animView?.visibility = View.GONE
                        imageView.setImageBitmap(bitmap)
                        calcuteSize(bitmap.width, bitmap.height)
                    }

                    // Runs when the request is cleared, for example by clearLoads on the next
                    // load, and replaces the old bitmap with whatever placeholder Glide passes.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        } else if (uri.startsWith("http")) {
            clearLoads(imageView)
            animView?.visibility = View.VISIBLE
            animView?.playAnimation()
            bitmapTarget = Glide.with(imageView)
                .asBitmap()
                .load(uri).placeholder(R.mipmap.scan_ic_product)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        animView?.cancelAnimation()
                        animView?.visibility = View.GONE
                        imageView.setImageBitmap(bitmap)
                        calcuteSize(bitmap.width, bitmap.height)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                })
        } else {
            clearLoads(imageView)
            // Local files go straight into the ImageView, so no callback resizes the inner layout
            // here.
            Glide.with(imageView).load(File(uri))
                .placeholder(R.mipmap.scan_ic_product).into(imageView)
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loading animation so it doesn't keep running once the view is off-screen.
        animView?.cancelAnimation()
    }

    fun setImage(i: Int) {
        val imageView = coverImage ?: return
        clearLoads(imageView)
        // Resource images are not measured: the inner layout takes the whole view, or 100dp for
        // each side not yet laid out, and CENTER_INSIDE scales the drawable within it.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        imageView.setImageResource(i)

        val w = if (this.width <= 0) SizeUtils.dp2px(100f) else this.width
        val h = if (this.height <= 0) SizeUtils.dp2px(100f) else this.height
        updateSize(w, h)
    }
}
