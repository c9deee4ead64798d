/*
 * A selection callback for one tab's icon, which is shown with its mapped drawable when unselected
 * and hidden when selected.
 */
package com.obmeren.qr.whiz.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

internal class TabIconVisibility(
    private val imageView: AppCompatImageView,
    private val activity: MainActivity,
    private val modeTabList: Map<String, Int>,
    private val tabName: String
) : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        if (!selected) {
            imageView.visibility = View.VISIBLE
            // The !! throws if tabName has no entry in modeTabList.
            imageView.setImageDrawable(
                ContextCompat.getDrawable(activity, modeTabList[tabName]!!)
            )
        } else {
            // GONE also frees the icon's layout space.
            imageView.visibility = View.GONE
        }
    }
}
