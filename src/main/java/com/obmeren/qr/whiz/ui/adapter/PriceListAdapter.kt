package com.obmeren.qr.whiz.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import com.bumptech.glide.Glide
import quataza.ShopLogos
import pricing.PriceItem
import dallatix.ItemPriceBinding
import soltevan.isThrottled
import soltevan.track

class PriceListAdapter :
    RecyclerView.Adapter<PriceListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPriceBinding) : RecyclerView.ViewHolder(binding.root)

    var itemClickListener: (PriceItem) -> Unit = {}

    private val items: MutableList<PriceItem> = mutableListOf()

    /**
     * Copies the data into an owned list, so later changes to the caller's list don't reach the
     * adapter until setItems runs again.
     */
    fun setItems(data: List<PriceItem>) {
        items.clear()
        items.addAll(data)
        // Redraws every row, as no per-item diff is done.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (PriceItem) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPriceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // A non-empty imageUrl takes precedence; store-based logos are used only when it is empty.
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(binding.image)
                .load(item.imageUrl)
                .into(binding.image)
        } else {
            // Names are compared lowercased, so "Google" and "google" get the same bundled icon.
            when (item.storeName.lowercase()) {
                "google" -> {
                    binding.image.setImageResource(R.mipmap.whiz_shop_google)
                }

                "bluesoft" -> {
                    binding.image.setImageResource(R.mipmap.whiz_shop_bluesoft)
                }

                "shopping" -> {
                    binding.image.setImageResource(R.mipmap.whiz_shop_google_shopping)
                }

                else -> {
                    // Any other store loads a remote logo keyed by its lowercased name.
                    Glide.with(binding.image)
                        .load(ShopLogos.logoUrl(item.storeName.lowercase()))
                        .into(binding.image)
                }
            }
        }

        binding.storeName.text = item.storeName
        // An empty price shows "-" so the field is never blank.
        binding.price.text = item.price.ifEmpty { "-" }

        // Runs again on every bind, including when a holder is recycled.
        holder.binding.root.track()
        holder.itemView.setOnClickListener {
            if (it.isThrottled()) return@setOnClickListener
            itemClickListener(item)
        }
    }

    override fun getItemCount(): Int = items.size

}
