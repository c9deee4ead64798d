/*
 * Shows food ingredients in a RecyclerView, one row per item with an icon, a title and an optional
 * value line. Callers replace the whole list through setItems, which redraws every row.
 * onCreateViewHolder inflates a row, and its holder records the title's starting colours so that
 * onBindViewHolder can fall back to them.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmeren.qr.whiz.bean.newresult.FoodIngredientsItem
import androidx.core.content.ContextCompat
import dallatix.ItemFoodIngredientsDetailBinding

class IngredientAdapter : RecyclerView.Adapter<IngredientAdapter.IngredientHolder>() {
    val items = mutableListOf<FoodIngredientsItem>()

    /**
     * Replaces the list as a whole instead of diffing it, so every visible row is rebound.
     */
    fun setItems(data: List<FoodIngredientsItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IngredientHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // item.icon is used as a drawable resource id, and the resolved drawable is handed to
        // Glide to place in the icon view.
        Glide.with(binding.ivIcon.context).load(
            ContextCompat.getDrawable(
                binding.ivIcon.context,
                item.icon
            )
        ).into(binding.ivIcon)
        // Hyphens become spaces, so "palm-oil" shows as "palm oil".
        binding.tvName.text = item.title.replace("-", " ")
        // An empty value hides the whole child block rather than showing a blank line.
        if (item.value != "") {
            binding.clChild.visibility = View.VISIBLE
            binding.tvName2.text = item.value
        } else {
            binding.clChild.visibility = View.GONE
        }
        // Zero means no colour resource; the layout's own text colour is restored.
        if (item.titleColor != 0) binding.tvName.setTextColor(
            ContextCompat.getColor(
                binding.tvName.context,
                item.titleColor
            )
        ) else binding.tvName.setTextColor(holder.defaultTitleColors)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientHolder {
        val binding = ItemFoodIngredientsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class IngredientHolder(val binding: ItemFoodIngredientsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is created, before any bind recolours the title, so a recycled
         * row can be reset to the layout's colours.
         */
        val defaultTitleColors = binding.tvName.textColors
    }

}
