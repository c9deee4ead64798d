/*
 * Shows each string in tags as a tappable row. A tap is reported as the row's position plus its
 * tag text, to the callback given to setOnItemClick.
 */
package bedad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alphamobile.qr.whiz.R

class WebsiteTagsAdapter(val context: Context?, var tags: List<String>) : RecyclerView.Adapter<WebsiteTagsAdapter.TagViewHolder>() {
    private var onItemClick: ((position: Int, name: String) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_website_tag, parent, false))
    }

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.tagText.text = tags[position]
        holder.itemView.tag = "WebsiteTagsAdapter"
        holder.itemView.setOnClickListener { handleClick(position, it) }
    }

    private fun handleClick(position: Int, it: View) {
        // The name is read from tags when the tap happens, using the position captured when the
        // row was bound.
        onItemClick?.invoke(position, tags[position])
    }

    /**
     * Null clears the callback, and taps are then ignored.
     */
    fun setOnItemClick(onItemClick: ((position: Int, name: String) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagText: TextView = itemView.findViewById(R.id.tv_select_item)
    }
}
