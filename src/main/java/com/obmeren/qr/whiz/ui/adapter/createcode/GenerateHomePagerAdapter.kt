/*
 * Supplies the create-code pages of a ViewPager2: position 0 gets the QR-code page and any other
 * position the barcode page. Each page is created once, lazily, and the page count follows the
 * size of items.
 */
package com.obmeren.qr.whiz.ui.adapter.createcode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.ui.fragment.createcode.GenerateBarCodeMoreFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.GenerateQRCodeMoreFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GenerateHomePagerAdapter(
    context: FragmentActivity,
    val items: List<String>
) : FragmentStateAdapter(context) {

    private val qrFragment by lazy { GenerateQRCodeMoreFragment.newInstance() }
    private val barcodeFragment by lazy { GenerateBarCodeMoreFragment.newInstance() }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) qrFragment else barcodeFragment
    }
}
