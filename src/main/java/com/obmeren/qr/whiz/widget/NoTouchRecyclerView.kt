/*
 * A RecyclerView that never intercepts or consumes touch events, returning false from both hooks
 * so each event passes on to the views beneath it.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 不拦截触摸事件，让事件继续传递给下面的布局
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // 不处理触摸事件，让事件继续传递给下面的布局
        return false
    }
}
