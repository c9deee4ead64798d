/*
 * Shows a list of strings where one row at a time is bold as the selected one. Taps and select()
 * both move the mark and redraw only the old and new rows, and taps also report the new position
 * to the caller.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSingleSelectBinding

class SingleSelectAdapter(private val items: List<String>, private val onItemClick: (position: Int) -> Unit) : RecyclerView.Adapter<SingleSelectAdapter.ViewHolder>() {
    /**
     * Starts at index 1, so the second row is bold before any tap or select() call.
     */
    private var selected = 1;

    class ViewHolder(val binding: ItemSingleSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemSingleSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val text = items[position]
        binding.itemSelectTv.text = text

        if (selected == position) {
            binding.itemSelectTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.itemSelectTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        holder.itemView.setOnClickListener {
            // Keeps the old index so both rows are rebound: the old one back to normal weight, the
            // new one to bold.
            var position = selected
            selected = holder.adapterPosition
            notifyItemChanged(position)
            notifyItemChanged(selected)
            onItemClick(holder.adapterPosition)
        }
    }

    fun select(position: Int){
        var old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(selected)
    }

    override fun getItemCount() = items.size
}
