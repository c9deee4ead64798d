/*
 * Supplies a ViewPager2 with one PhotoAlbumFragment per album bean; the list passed in fixes the
 * page count, and the pager creates each page's fragment on demand from the bean at that index.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.bean.PhotoAlbumBean
import com.obmeren.qr.whiz.ui.fragment.PhotoAlbumFragment
import androidx.viewpager2.adapter.FragmentStateAdapter as FragmentPageAdapter

class PhotoAlbumPagerAdapter(activity: FragmentActivity, private val items: List<PhotoAlbumBean>) :
    FragmentPageAdapter(activity) {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return PhotoAlbumFragment.newInstance(items[position])
    }
}
