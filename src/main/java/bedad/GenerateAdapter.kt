/*
 * Feeds a RecyclerView from one of two lists. When barCodeTypes is null or empty, the rows come
 * from homeTypes and show an icon and a localized title. Otherwise every row comes from
 * barCodeTypes and shows its title. Each method makes that emptiness check on its own, so all rows
 * follow one mode at a time. A tap sends the row position to the callback set for that mode, and
 * does nothing if none is set.
 */
package bedad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alphamobile.qr.whiz.R

import model.BarcodeItem
import model.SocialPlatformItem

class GenerateAdapter(val context: Context, val barCodeTypes: ArrayList<BarcodeItem>? = null, val homeTypes: ArrayList<SocialPlatformItem>? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onHomeTypeClick: ((position: Int) -> Unit)? = null
    private var onBarCodeTypeClick: ((position: Int) -> Unit)? = null

    /**
     * barCodeTypes wins as soon as it has an item. For example, an empty barCodeTypes with three
     * homeTypes gives 3, and both lists null gives 0.
     */
    override fun getItemCount(): Int {
        if (barCodeTypes.isNullOrEmpty()) {
            return homeTypes?.size ?: 0
        }
        return barCodeTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (barCodeTypes.isNullOrEmpty()) 0 else 1
    }

    /**
     * Chooses the holder by the same list test as getItemViewType rather than by viewType, so the
     * two agree while the lists keep their contents.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (barCodeTypes.isNullOrEmpty()) {
            return HomeTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_generate_more, parent, false))
        }
        return BarCodeTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_generate_bar_code_more, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HomeTypeViewHolder) {
            homeTypes?.let {
                holder.titleText.text = context.resources?.getString(it[position].titleRes)
                holder.iconView.setImageResource(it[position].iconRes)
            }
            // Each bind sets a new listener, so a reused holder reports the row it now shows.
            holder.itemView.setOnClickListener { homeTypeClick(position, it) }
        } else if (holder is BarCodeTypeViewHolder) {
            // If barCodeTypes is null, the text is set to null, which the TextView shows as empty.
            holder.typeText.text = barCodeTypes?.get(position)?.title
            holder.itemView.setOnClickListener { barCodeTypeClick(position, it) }
        }
    }

    private fun barCodeTypeClick(position: Int, it: View) {
        onBarCodeTypeClick?.invoke(position)
    }

    private fun homeTypeClick(position: Int, it: View) {
        onHomeTypeClick?.invoke(position)
    }

    /**
     * Passing null removes the callback, so taps in that mode are ignored.
     */
    fun setOnHomeTypeClick(onHomeTypeClick: ((position: Int) -> Unit)?) {
        this.onHomeTypeClick = onHomeTypeClick
    }

    fun setOnBarCodeTypeClick(onBarCodeTypeClick: ((position: Int) -> Unit)?) {
        this.onBarCodeTypeClick = onBarCodeTypeClick
    }

    class BarCodeTypeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var arrowView: ImageView = item.findViewById(R.id.iv_generate_bar_code_arrow)
        var typeText: TextView = item.findViewById(R.id.tv_bar_code_type)
    }

    class HomeTypeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var iconView: ImageView = item.findViewById(R.id.iv_generate_home_type)
        var titleText: TextView = item.findViewById(R.id.tv_generate_home_type)
    }
}
