/*
 * Supplies a two-page ViewPager2, a nickname form and a URL form built from the same type and
 * style, and lets the host ask either page to refresh its content.
 */
package com.obmeren.qr.whiz.ui.adapter.createcode

import androidx.fragment.app.Fragment
import com.obmeren.qr.whiz.ui.fragment.createcode.CommonGenerateFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SocialPlatformsPagerAdapter(
    private val host: Fragment,
    val type: String,
    val style: Int
) : FragmentStateAdapter(host) {

    private val nicknameFragment by lazy { CommonGenerateFragment.newInstance(type, style) }
    private val urlFragment by lazy { CommonGenerateFragment.newSocialInstance(type, style, true) }

    /**
     * Prefers the fragment FragmentStateAdapter holds under tag "f" plus the page id, which after
     * a state restore can differ from the lazy instance; the child manager is asked only while
     * host is added.
     */
    private fun pageAt(index: Int, fallback: CommonGenerateFragment): CommonGenerateFragment =
        (if (host.isAdded) host.childFragmentManager.findFragmentByTag("f$index") as? CommonGenerateFragment else null) ?: fallback

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) nicknameFragment else urlFragment
    }

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 refreshes the nickname page and any other position the URL page; a page not yet
     * added is skipped.
     */
    fun refresh(position: Int) {
        if (position == 0) {
            val page = pageAt(0, nicknameFragment)
            if (page.isAdded) {
                page.refreshContent()
            }
        } else {
            val page = pageAt(1, urlFragment)
            if (page.isAdded) {
                page.refreshContent()
            }
        }
    }

}
