/*
 * Feeds a ViewPager2 one page per coupon: the list size is the page count, and each page is a
 * fragment built by CouponFragment.newInstance from the coupon at that position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.data.response.CouponListBean
import com.obmeren.qr.whiz.ui.fragment.CouponFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class CouponPagerAdapter(activity: FragmentActivity, private val items: List<CouponListBean>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return CouponFragment.newInstance(items[position])
    }
}
