/*
 * Shows CouponBean rows in a RecyclerView, each with a title, a description and a platform logo
 * loaded by Glide. The adapter owns its items list, and updateData replaces its whole contents and
 * redraws every row. One click callback, set through setOnItemClick, receives the bean of the
 * tapped row.
 */
package com.obmeren.qr.whiz.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmeren.qr.whiz.data.response.CouponBean
import quataza.ShopLogos
import dallatix.ItemCouponBinding
import soltevan.setTouchFeedback
import soltevan.throttleDefault

class CouponAdapter : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    /**
     * Public and mutable; changing it without a notify call leaves the shown rows out of step with
     * the list.
     */
    val items: MutableList<CouponBean> = mutableListOf()

    /**
     * The default is a no-op, so taps before setOnItemClick do nothing.
     */
    private var itemClickListener: (CouponBean) -> Unit = {}

    class ViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<CouponBean>) {
        // The elements are copied into this list, so later changes to the caller's list do not
        // show up here.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        with(holder.binding) {
            tvDiscount.text = bean.title
            tvDiscountDesc.text = bean.desc
            // The name is lowercased before the lookup, so "Shop" and "shop" give the same logo
            // URL.
            Glide.with(ivPlatformIcon).load(ShopLogos.logoUrl(bean.websiteName.lowercase())).into(ivPlatformIcon)
        }
        holder.itemView.setTouchFeedback()
        // Set again on every bind, so a recycled view reports the bean it currently shows.
        holder.itemView.setOnClickListener {
            // When throttleDefault returns true, the click is dropped before it reaches the
            // callback.
            if (it.throttleDefault()) return@setOnClickListener
            itemClickListener(bean)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces any earlier callback, so only one is kept.
     */
    fun setOnItemClick(block: (CouponBean) -> Unit) {
        this.itemClickListener = block
    }
}
