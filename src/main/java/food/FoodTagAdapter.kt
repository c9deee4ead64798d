/*
 * Lists diet tag strings, binding each into the tag layout's text view. It reuses
 * AllergenAdapter.SameText for diffing, so tags are matched by their exact text.
 */
package food

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dallatix.ItemFoodTagLayoutViewBinding

/** The diet tags of a food (FoodAdapter's tag row, e.g. "vegan"): one tag each. */
class FoodTagAdapter : ListAdapter<String, FoodTagAdapter.Holder>(AllergenAdapter.SameText) {

    /**
     * The parent is passed with attach false so the row gets the RecyclerView's layout params
     * while RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFoodTagLayoutViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvText.text = getItem(position)
    }

    class Holder(val binding: ItemFoodTagLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)
}
