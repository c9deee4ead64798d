/*
 * Shows a list of title-and-text rows in a RecyclerView. setItems replaces the whole list and
 * redraws every row, and binding copies each item's title and desc into the row's two text views.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dallatix.ItemProductMoreInfoBinding
import gftu.ProductMoreInfo

/**
 * The "more info" rows of a book or product page: a title and its text under it.
 */
class DetailAdapter : RecyclerView.Adapter<DetailAdapter.Holder>() {
    private val items = mutableListOf<ProductMoreInfo>()

    /**
     * Clears before adding, so each call replaces the rows rather than appending to them.
     */
    fun setItems(data: List<ProductMoreInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProductMoreInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTitle.text = items[position].title
        holder.binding.tvSubTitle.text = items[position].desc
    }

    override fun getItemCount() = items.size

    class Holder(val binding: ItemProductMoreInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
