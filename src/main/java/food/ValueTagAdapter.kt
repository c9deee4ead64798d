/*
 * Lists ScoreItem entries, binding id, value with unit, and description into three text views of
 * each row. The private SameItem treats items with equal id as the same row and redraws that row
 * when ScoreItem's equals reports a difference.
 */
package food

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dallatix.ItemFoodPositivesLayoutViewBinding
import model.ScoreItem

/** The Nutri-Score components of a food (FoodAdapter's value row): name, amount and note. */
class ValueTagAdapter : ListAdapter<ScoreItem, ValueTagAdapter.Holder>(SameItem) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFoodPositivesLayoutViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.tvId.text = item.id
        // Value and unit are joined with no space, so a value 2.5 with unit "g" shows as "2.5g".
        holder.binding.tvGrams.text = "${item.value}${item.unit}"
        holder.binding.tvDesc.text = item.desc
    }

    class Holder(val binding: ItemFoodPositivesLayoutViewBinding) : RecyclerView.ViewHolder(binding.root)

    private object SameItem : DiffUtil.ItemCallback<ScoreItem>() {
        /**
         * Matching rows by id lets a changed amount update the existing row in place instead of
         * removing and reinserting it.
         */
        override fun areItemsTheSame(oldItem: ScoreItem, newItem: ScoreItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ScoreItem, newItem: ScoreItem) = oldItem == newItem
    }
}
