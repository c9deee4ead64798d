/*
 * Gates the tab at position 1 behind VIP status: when a touch lands on that tab and the user is
 * not VIP, the layout opens the purchase screen and intercepts the gesture so it never reaches the
 * tab. onInterceptTouchEvent finds the touched tab with getTabIndex, then checkCondition queries
 * VipInfoManager and launches PurchaseActivity as a side effect.
 */
package com.obmeren.qr.whiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.obmeren.qr.whiz.ui.activity.PurchaseActivity
import com.obmeren.qr.whiz.utils.VipInfoManager

class CustomTabLayout : TabLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * 点击第二个tab且不是VIP时，拦截点击事件并打开购买页。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A touch outside every tab gives -1; getTabAt(-1) returns null, so the position check
        // fails and the event goes through normally.
        val index = getTabIndex(ev.x, ev.y)

        if (getTabAt(index)?.position == 1) {
            if (!checkCondition()) {
                return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returns false after starting the purchase screen with the "batch_scan" tag, so each
     * intercepted touch on the gated tab by a non-VIP user opens that screen.
     */
    private fun checkCondition(): Boolean {
        val isVip = VipInfoManager.instance.isVip()
        if (!isVip) {
            PurchaseActivity.start(context, "batch_scan")
            return false
        }

        return true
    }


    /**
     * Hit-tests the views inside the first child, one per tab in tab order; edges count as inside,
     * so a point on a shared border matches the lower index.
     */
    private fun getTabIndex(left: Float, top: Float): Int {
        val tabCount = tabCount
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tabView = (getChildAt(0) as ViewGroup).getChildAt(i)
            if (tabView.left <= left && tabView.right >= left && tabView.top <= top && tabView.bottom >= top) {
                return i
            }
        }
        return -1
    }


}
