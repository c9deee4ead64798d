/*
 * View helpers for tap handling. throttle keeps the last accepted time in a view tag and returns
 * true for taps that arrive too soon. show and hide toggle visibility, and showIn adds a
 * DialogFragment with commitAllowingStateLoss. setTouchFeedback installs a listener that shrinks
 * and dims the view while pressed.
 */
package soltevan

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun View.throttle(duration: Long): Boolean {
    // 传 0 时使用默认的 500ms
    var interval = duration
    if (interval == 0L) {
        interval = 500L
    }
    // 保存上次点击时间的 tag key
    val id = -2076695469
    val curTime = System.currentTimeMillis()
    val lastTime = if (getTag(id) != null) getTag(id) as Long else 0L
    // If the stored time is ahead of the clock, the tag is reset to 0 and this tap is allowed.
    if (lastTime > curTime) {
        setTag(id, 0L)
        return false
    }
    // With interval 500 and last 1000, a tap at 1300 returns true and leaves the tag unchanged;
    // one at 1600 returns false and stores 1600.
    return if (curTime - lastTime < interval) true else {
        setTag(id, curTime)
        false
    }
}

fun View.throttleDefault(): Boolean {
    return throttle(0L)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun DialogFragment.showIn(fm: FragmentManager) {
    val transaction: FragmentTransaction = fm.beginTransaction()
    transaction.add(this, toString())
    transaction.commitAllowingStateLoss()
}

fun touchFeedback(view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            view.clearAnimation()
            view.animate()
                .setDuration(50L)
                .alpha(0.92F)
                .scaleX(0.92F)
                .scaleY(0.92F)
                .start()
        }

        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            view.clearAnimation()
            view.animate().setDuration(50L).alpha(1F).scaleX(1F).scaleY(1F).start()
        }
    }

    // Returning false leaves the event unconsumed, so click listeners on the view still run.
    return false
}

@SuppressLint("ClickableViewAccessibility")
fun View.setTouchFeedback() {
    this.setOnTouchListener { v, event ->
        touchFeedback(v, event)
    }
}
