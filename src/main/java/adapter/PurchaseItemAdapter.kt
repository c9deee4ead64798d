/*
 * Lists purchase plans as selectable rows, each showing the plan's title, description and price,
 * with one row index marked as selected and given its own background. A tap logs a page event,
 * passes the plan to the listener from setOnItemSelectedListener and redraws every row, and
 * selectedItem returns the plan at the marked index.
 */
package adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.QRWhizApplication
import dallatix.ItemPurchaseBinding
import evberio.PurchasePageTracker as QRLogUtil
import purchase.PurchaseItem as PurchaseOption
import miteto.localizeSubscriptionLabel

class PurchaseItemAdapter : RecyclerView.Adapter<PurchaseItemAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemPurchaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<PurchaseOption>()
    /**
     * An index into items, not a plan; setData keeps it, so after a new list arrives it points at
     * the same index in that list. It starts at the first row.
     */
    private var selectedPosition = 0
    private var onItemSelected: ((item: PurchaseOption) -> Unit)? = null

    /**
     * Shows the plans of the paywall's current group. The page reads the group off the main
     * thread, so the list is handed over on the main thread.
     */
    fun setSelectedGroup(data: List<PurchaseOption>) {
        // Posting to the main looper runs setData later on the UI thread, so on this path the list
        // and notifyDataSetChanged are changed only from that thread.
        Handler(Looper.getMainLooper()).post { setData(data) }
    }

    fun setData(data: List<PurchaseOption>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPurchaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = ViewHolder(binding)
        val params = holder.itemView.layoutParams
        val margin = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
        // Takes the parent's current height minus twice the bottom margin; e.g. a 600px parent
        // with 20px margins gives 560, so two rows get 280 each and a single row takes all 560.
        val height = (parent.height - margin.bottomMargin * 2)
        // With two or fewer items, the parent's height is shared evenly between them.
        if (itemCount <= 2) {
            params.height = height / itemCount
        }
        return holder
    }

    fun bindItem(holder: ViewHolder, position: Int, item: PurchaseOption) {
        holder.binding.apply {
            itemPurchaseTvTime.text = StringResolver.resolve(itemPurchaseTvTime.context, item.time())
            itemPurchaseTvRule.text = StringResolver.resolve(itemPurchaseTvRule.context, item.rule())
            // A non-empty localized price gets a space after each dollar sign, so "$4.99" becomes
            // "$ 4.99"; otherwise the raw price is shown behind "$ ".
            itemPurchaseTvPrice.text = if (item.priceText().isNotEmpty()) item.priceText()
                .formatPrice() else "$ ${item.price()}"
            itemPurchaseLayout.isSelected = selectedPosition == position
            if (itemPurchaseLayout.isSelected) {
                itemPurchaseLayout.setBackgroundResource(R.drawable.bg_gradient_purchase_item1)
            } else {
                itemPurchaseLayout.setBackgroundResource(R.drawable.bg_gradient_purchase_item2)
            }
            holder.itemView.setOnClickListener {
                QRLogUtil.log(QRWhizApplication.instance(), 20)
                // The listener runs before selectedPosition changes, so a selectedItem call made
                // inside it still returns the previously selected plan.
                onItemSelected?.invoke(item)
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position, items[position])
    }

    override fun getItemCount() = items.size

    fun setOnItemSelectedListener(listener: (item: PurchaseOption) -> Unit) {
        onItemSelected = listener
    }

    fun selectedItem(): PurchaseOption? {
        // Returns null when the list is empty or the kept index lies past the end of a shorter
        // list.
        return items.getOrNull(selectedPosition);
    }

    fun String.formatPrice(): String {
        return replace("\$", "$ ");
    }
}

// The row's names for a plan's texts (PurchaseItem), its labels, its view and the page's event log.
private fun PurchaseOption.time() = clientProductTitle
private fun PurchaseOption.rule() = promoteDescription
private fun PurchaseOption.priceText() = localFormattedPrice
private fun PurchaseOption.price() = price
private val ItemPurchaseBinding.itemPurchaseLayout get() = rootLayout

private object StringResolver {
    fun resolve(context: Context, text: String) = localizeSubscriptionLabel(context, text)
}

private fun QRLogUtil.log(context: Context, pageAction: Int) = logPageEvent(context, pageAction)

private fun QRWhizApplication.Companion.instance() = application
