/*
 * Lists food components in a RecyclerView as rows made of a translated title and a score line.
 * setItems swaps in a new list and redraws everything. onBindViewHolder passes each item's id
 * through translateTitle to get the display title, then builds the value text from points, maximum
 * points, value and unit.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import dallatix.ItemProductOverviewBinding
import gftu.FoodComponentItem

class NutritionTitleAdapter : RecyclerView.Adapter<NutritionTitleAdapter.NutritionHolder>() {
    /**
     * Exposed to Java as a plain public field and read by getItemCount and onBindViewHolder. A
     * change made here directly bypasses setItems, so it needs its own notify call before the
     * screen updates.
     */
    @JvmField
    var items = mutableListOf<FoodComponentItem>()

    // Maps known titles to localized strings; unknown titles are returned unchanged
    fun translateTitle(context: Context, title: String): String {
        // Matching is exact and case-sensitive after trimming, which is why several keys appear in
        // more than one spelling. For example " Salt " and "salt" both map to the salt string, but
        // "SALT" is returned as is. On a miss the original, untrimmed title comes back.
        return when (title.trim()) {
            "sugars" -> context.getString(R.string.sugars)
            "Offer Date" -> context.getString(R.string.offer_date)
            "Energy" -> context.getString(R.string.energy)
            "Size" -> context.getString(R.string.size)
            "Package Height" -> context.getString(R.string.package_height)
            "Page Count" -> context.getString(R.string.book_page_count)
            "Page count" -> context.getString(R.string.book_page_count)
            "Salt" -> context.getString(R.string.salt)
            "salt" -> context.getString(R.string.salt)
            "Product Type" -> context.getString(R.string.product_type)
            "saturated_fat" -> context.getString(R.string.saturated_fat)
            "Saturated fat" -> context.getString(R.string.saturated_fat)
            "Package Width" -> context.getString(R.string.package_width)
            "Fruits vegetables legumes" -> context.getString(R.string.fruits_vegetables)
            "fruits_vegetables_legumes" -> context.getString(R.string.fruits_vegetables)
            "Fiber" -> context.getString(R.string.fiber)
            "fiber" -> context.getString(R.string.fiber)
            "high" -> context.getString(R.string.high)
            "Description" -> context.getString(R.string.product_description)
            "non_nutritive_sweeteners" -> context.getString(R.string.non_nutritive_sweeteners)
            "moderate" -> context.getString(R.string.moderate)
            "Publisher" -> context.getString(R.string.book_publisher)
            "Published" -> context.getString(R.string.book_published)
            "Proteins" -> context.getString(R.string.proteins)
            "proteins" -> context.getString(R.string.proteins)
            "energy" -> context.getString(R.string.energy)
            "Language" -> context.getString(R.string.book_language)
            "Non nutritive sweeteners" -> context.getString(R.string.non_nutritive_sweeteners)
            "description" -> context.getString(R.string.product_description)
            "Package Weight" -> context.getString(R.string.package_weight)
            "Sugars" -> context.getString(R.string.sugars)
            "Manufacturer" -> context.getString(R.string.product_manufacturer)
            "Package Length" -> context.getString(R.string.package_length)
            "introduction" -> context.getString(R.string.introduction)
            "Introduction" -> context.getString(R.string.introduction)
            "low" -> context.getString(R.string.low)
            else -> title
        }
    }

    /**
     * Clears and refills the same list object, then tells RecyclerView that all rows changed.
     */
    fun setItems(data: List<FoodComponentItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NutritionHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The item's id is what gets translated into the row title.
        binding.tvTitle.text = translateTitle(binding.tvTitle.context, item.id)
        // Only the literal text "null" is replaced with the localized unknown label, and the score
        // part is kept either way. For example, points 3, pointsMax 10, value "12" and unit "g"
        // give "3/10 (12g)", while value "null" gives "3/10 (" followed by the unknown label and
        // ")".
        if (item.value == "null") binding.tvValue.text =
            "${item.points}/${item.pointsMax} (${
                binding.tvValue.context.getString(R.string.unknown)
            })"
        else
            binding.tvValue.text =
                "${item.points}/${item.pointsMax} (${item.value}${item.unit})"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionHolder {
        val binding = ItemProductOverviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NutritionHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds only the row binding, so no per-row state is cached between binds.
     */
    class NutritionHolder(val binding: ItemProductOverviewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
