package containership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.bean.newresult.FoodNutritionFactItem
import dallatix.ItemFoodIngredientsDetailBinding

/**
 * The nutrition facts of the calories page: one row per fact, its icon, name and amount, and under
 * it the sub-fact (e.g. saturated fat under fat) when there is one.
 */
class NutritionFactAdapter : RecyclerView.Adapter<NutritionFactAdapter.FactHolder>() {
    private val items = mutableListOf<FoodNutritionFactItem>()

    fun setItems(data: List<FoodNutritionFactItem>) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setItems runs again.
        items.clear()
        items.addAll(data)
        // Every row is redrawn; nothing is diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FactHolder(ItemFoodIngredientsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FactHolder, position: Int) {
        val item = items[position]
        holder.binding.ivIcon.setImageResource(item.icon)
        // Two spaces separate the name from the amount.
        holder.binding.tvName.text = "${item.name}  ${item.value}"
        // An empty name2 hides the sub-row. Its text is still set, to two spaces and value2.
        holder.binding.clChild.visibility = if (item.name2.isEmpty()) View.GONE else View.VISIBLE
        holder.binding.tvName2.text = "${item.name2}  ${item.value2}"
    }

    override fun getItemCount() = items.size

    class FactHolder(val binding: ItemFoodIngredientsDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
