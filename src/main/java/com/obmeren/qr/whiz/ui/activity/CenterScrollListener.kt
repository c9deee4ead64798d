/*
 * Acts only once a scroll settles: it finds the view nearest the centre and maps it to a mode-list
 * position. That position then goes to the activity's current position, the tab selector and the
 * indicator.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.layoutmanager.CenterLayoutManager
import adapter.SingleSelectAdapter as TabSelector
import androidx.recyclerview.widget.LinearSnapHelper as SnapViewFinder

/**
 * Syncs scan tab selection when the mode lists scroll.
 */
private class CenterScrollListener(
    private val layoutManager: CenterLayoutManager?,
    private val activity: MainActivity,
    private val snapHelper: TabSelector?,
    private val snapView: SnapViewFinder,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val center = layoutManager?.let { snapView.findCenterView(it) }
            val pos = center?.let { activity.binding().modeList.positionOf(it) }
            // With no centre view, the current position falls back to 1, while the selector,
            // indicator and tab fall back to 0.
            activity.currentPosition = pos ?: 1
            snapHelper?.select(pos ?: 0)
            activity.updateIndicator(pos ?: 0)
            if (!activity.isSnapping) {
                activity.selectedTab = pos ?: 0
            }
        }
    }
}
