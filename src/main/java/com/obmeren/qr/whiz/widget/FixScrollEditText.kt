/*
 * An edit text whose drag gestures stay with it: on every move event it asks its ancestors to stop
 * intercepting touches, so an enclosing scroll container does not take over while the text is
 * scrolled.
 */
package com.obmeren.qr.whiz.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.alphamobile.qr.whiz.R

class FixScrollEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    /**
     * Passes editTextStyle as the default style attribute, so views inflated from XML still get
     * edit text styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_MOVE makes the request; the framework clears the flag when a new gesture
        // starts.
        if (event?.action==MotionEvent.ACTION_MOVE){
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
