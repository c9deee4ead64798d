/*
 * Lists food components in a RecyclerView as rows made of a translated title and a score line, in
 * the same way as NutritionTitleAdapter. Data arrives through setItems or by writing the public
 * items field directly. onBindViewHolder then maps each id through translateTitle and formats
 * points, maximum points, value and unit. Its lookup table differs in a few spellings, such as
 * lower-case "saturated fat" and "fruits vegetables legumes", and its binding also treats a real
 * null value as unknown.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import dallatix.ItemProductOverviewBinding
import gftu.FoodComponentItem

class NutritionValueAdapter : RecyclerView.Adapter<NutritionValueAdapter.NutritionHolder>() {
    /**
     * Exposed to Java as a plain field. Changes made here bypass setItems, so they need their own
     * notify call before the rows update.
     */
    @JvmField
    var items = mutableListOf<FoodComponentItem>()

    // Maps known titles to localized strings; unknown titles are returned unchanged
    fun translateTitle(context: Context, title: String): String {
        // Keys are compared exactly after trimming, so " fiber" matches but "FIBER" falls through
        // to the default. Unmatched input is returned untrimmed, exactly as it was passed in.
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
            "saturated fat" -> context.getString(R.string.saturated_fat)
            "Package Width" -> context.getString(R.string.package_width)
            "Fiber" -> context.getString(R.string.fiber)
            "fiber" -> context.getString(R.string.fiber)
            "Sugars" -> context.getString(R.string.sugars)
            "fruits_vegetables_legumes" -> context.getString(R.string.fruits_vegetables)
            "fruits vegetables legumes" -> context.getString(R.string.fruits_vegetables)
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
            "Manufacturer" -> context.getString(R.string.product_manufacturer)
            "Package Length" -> context.getString(R.string.package_length)
            "introduction" -> context.getString(R.string.introduction)
            "Introduction" -> context.getString(R.string.introduction)
            "low" -> context.getString(R.string.low)
            else -> title
        }
    }

    /**
     * Empties and refills the existing list, then signals a full data change so every bound row is
     * redrawn.
     */
    fun setItems(data: List<FoodComponentItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Silences the lint warning about passing concatenated text to setText.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NutritionHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvTitle.text = translateTitle(binding.tvTitle.context, item.id)
        // Both the text "null" and an actual null select the unknown label, so neither form
        // reaches the value text. For example, points 5, pointsMax 10 and value null give "5/10 ("
        // followed by the unknown label and ")". Value "2.5" with unit "g" gives "5/10 (2.5g)".
        if (item.value == "null" || item.value == null)
            binding.tvValue.text =
                "${item.points}/${item.pointsMax} (${
                    binding.tvValue.context.getString(R.string.unknown)
                })"
        else binding.tvValue.text =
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
     * Holds only the row binding, so rows keep no state between binds.
     */
    class NutritionHolder(val binding: ItemProductOverviewBinding) :
        RecyclerView.ViewHolder(binding.root)

}
