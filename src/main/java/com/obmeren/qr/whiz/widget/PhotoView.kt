package com.obmeren.qr.whiz.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows a whole photo, fitted and centred in the view.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        // init runs after the superclass has read the layout attributes, so this overrides any
        // scaleType set in XML.
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }
}
