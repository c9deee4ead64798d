/*
 * Shows a list of strings as chips, each row an inflated allergen item whose text view gets the
 * string at its position. submitList diffs each new list against the old one using SameText.
 */
package food

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dallatix.ItemFoodAllergenLayoutViewBinding

/** The allergen chips of a food (FoodAdapter's allergen row): one name each. */
class AllergenAdapter : ListAdapter<String, AllergenAdapter.Holder>(SameText) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFoodAllergenLayoutViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.itemFoodAllergenTvText.text = getItem(position)
    }

    class Holder(val binding: ItemFoodAllergenLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Compares the strings themselves for both identity and content, so a changed name counts as a
     * removal plus an insert. It is public because FoodTagAdapter shares it.
     */
    object SameText : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
