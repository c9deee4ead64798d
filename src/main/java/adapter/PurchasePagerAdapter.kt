/*
 * Turns a list of purchase page beans into ViewPager2 pages, one PurchaseFragment each, which the
 * pager creates lazily from the bean at the requested position; the list size is the page count.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.ui.fragment.purchase.PurchaseFragment
import androidx.viewpager2.adapter.FragmentStateAdapter as FragmentPageAdapter
import gftu.PurchaseLottieBean as PurchasePage

class PurchasePagerAdapter(activity: FragmentActivity, private val items: List<PurchasePage>) :
    FragmentPageAdapter(activity) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return PurchaseFragment.newInstance(items[position])
    }
}
