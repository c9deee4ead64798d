/*
 * Lists the coupons of one CouponListBean in a RecyclerView and opens a tapped coupon's url in
 * BrowserActivity. newInstance stores the bean in a plain field, and initView attaches the lazily
 * created adapter, a spacing decoration and the click handler before handing the list to the
 * adapter. Clicks act only when the host activity is a CouponActivity.
 */
package com.obmeren.qr.whiz.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ConvertUtils
import com.obmeren.qr.whiz.adapter.CouponAdapter
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.response.CouponListBean
import com.obmeren.qr.whiz.ui.activity.BrowserActivity
import com.obmeren.qr.whiz.ui.activity.CouponActivity
import dallatix.FragmentCouponBinding

class CouponFragment : BaseFragment<FragmentCouponBinding>() {

    /**
     * Set only by newInstance, not through fragment arguments. If it is null, or its list is null,
     * the adapter receives no data.
     */
    var couponListBean: CouponListBean?=null
    private val couponAdapter:CouponAdapter by lazy {
        CouponAdapter()
    }

    companion object {
        fun newInstance(couponListBean: CouponListBean) =
            CouponFragment().apply {
                this.couponListBean=couponListBean
            }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCouponBinding {
        return FragmentCouponBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = couponAdapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
        // The item passed in supplies the url. The page title is the host's coupon string. Under
        // any other host activity, the tap is dropped.
        couponAdapter.setOnItemClick {
            (activity as? CouponActivity)?.let { activity->
                BrowserActivity.start(
                    context = activity,
                    url = it.url,
                    title = activity.getString(R.string.coupon),
                    false,
                )
            }
        }
        couponListBean?.couponsList?.let {
            couponAdapter.updateData(it)
        }
    }

    /**
     * This decoration gives every item 2.5 dp on all four sides. Neighbours are therefore 5 dp
     * apart, and the list edges get 2.5 dp.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * The value is converted once, when the decoration is built. At density 2, it becomes 5
         * px.
         */
        private val space = ConvertUtils.dp2px(2.5f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = space
            outRect.right = space
            outRect.top = space
            outRect.bottom = space
        }
    }
}
