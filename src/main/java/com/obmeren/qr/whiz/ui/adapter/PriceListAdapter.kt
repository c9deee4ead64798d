/*
 * Lists price offers in a RecyclerView, each row showing a shop logo, the offer's type as platform
 * name, and its price. Callers replace the whole list with setItems, which redraws every row, and
 * the listener set through setOnItemClickListener receives the tapped offer.
 */
package com.obmeren.qr.whiz.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import quataza.ShopLogos
import gftu.PriceInfo
import dallatix.ItemPriceListBinding
import soltevan.setTouchFeedback
import soltevan.throttleDefault

class PriceListAdapter :
    RecyclerView.Adapter<PriceListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPriceListBinding) : RecyclerView.ViewHolder(binding.root)

    var itemClickListener: (PriceInfo) -> Unit = {}

    /**
     * setItems copies the caller's entries in here, so later changes to the caller's list stay
     * hidden until setItems runs again.
     */
    private val items: MutableList<PriceInfo> = mutableListOf()

    fun setItems(data: List<PriceInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (PriceInfo) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPriceListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // A non-empty icon takes precedence; store-based logos are used only when it is empty.
        if (item.icon.isNotEmpty()) {
            Glide.with(binding.logo)
                .load(item.icon)
                .into(binding.logo)
        } else {
            // Cancels any Glide request still tied to this recycled view, so an earlier remote
            // icon cannot land on top of the local logo set below.
            Glide.with(binding.logo).clear(binding.logo)
            // Matching ignores case, e.g. "Google" and "GOOGLE" both pick the Google logo; other
            // types load whatever ShopLogos.logoUrl gives for the lowercased type.
            when (item.type.lowercase()) {
                "google" -> {
                    binding.logo.setImageResource(R.mipmap.whiz_shop_google)
                }

                "bluesoft" -> {
                    binding.logo.setImageResource(R.mipmap.whiz_shop_bluesoft)
                }

                "shopping" -> {
                    binding.logo.setImageResource(R.mipmap.whiz_shop_google_shopping)
                }

                else -> {
                    Glide.with(binding.logo)
                        .load(ShopLogos.logoUrl(item.type.lowercase()))
                        .into(binding.logo)
                }
            }
        }

        // The name keeps the type's own casing, and an empty price shows as "-".
        binding.platformName.text = item.type
        binding.price.text = item.price.ifEmpty { "-" }

        holder.binding.root.setTouchFeedback()
        holder.itemView.setOnClickListener {
            // A tap is dropped when the throttle check returns true.
            if (it.throttleDefault()) return@setOnClickListener
            itemClickListener(item)
        }
    }

    override fun getItemCount(): Int = items.size

}
