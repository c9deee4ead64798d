/*
 * Adds horizontal offsets so the first and last items can rest at the screen's center, with a
 * fixed gap between the others. Example: on a 1080 px screen a 600 px first item gets (1080 - 600)
 * / 2 = 240 px on its left side.
 */
package determinism

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * Pads the first and last items so they can be centered on the screen.
 */
class CenterItemDecoration : RecyclerView.ItemDecoration() {
    private val halfSpacing : Int = SizeUtils.dp2px(24f) / 2
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view that has not been laid out yet reports width 0, so it is measured with no
        // constraint to get a usable width.
        val width: Int = if (view.width > 0) view.width else {
            val spec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.measuredWidth
        }
        val padding: Int = (ScreenUtils.getScreenWidth() - width) / 2
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        val itemCount: Int = parent.adapter?.itemCount ?: 0
        val left: Int = if (itemPosition == 0) {
            padding
        } else {
            // Each neighbour contributes half, so two adjacent items are 24 dp apart.
            halfSpacing
        }
        // With no adapter, itemCount is 0, so this compares against -1, the position of a view
        // that has no adapter position.
        val right: Int = if (itemPosition == itemCount - 1) {
            padding
        } else {
            halfSpacing
        }
        outRect.left = left
        outRect.right = right
    }
}
