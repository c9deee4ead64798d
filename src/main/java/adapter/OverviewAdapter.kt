/*
 * Shows key-value rows in a RecyclerView. setItems replaces the list and redraws all rows. Binding
 * passes each key through TitleTranslator, using the row's own context, and puts the value beside
 * it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dallatix.ItemProductOverviewBinding
import gftu.ProductOverviewInfo
import quataza.TitleTranslator

/**
 * The overview rows of a product page: a field name (localized when known) and its value.
 */
class OverviewAdapter : RecyclerView.Adapter<OverviewAdapter.Holder>() {
    private val items = mutableListOf<ProductOverviewInfo>()

    /**
     * Clears before adding, so each call replaces the rows.
     */
    fun setItems(data: List<ProductOverviewInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProductOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null key becomes an empty string first, so the translator is always given a string.
        holder.binding.tvTitle.text = TitleTranslator.translate(holder.binding.tvTitle.context, item.key.orEmpty())
        holder.binding.tvValue.text = item.value
    }

    override fun getItemCount() = items.size

    class Holder(val binding: ItemProductOverviewBinding) : RecyclerView.ViewHolder(binding.root)
}
