/*
 * Shows a list of export options, each with an icon, a title and, for non-VIP users, a VIP badge,
 * and forwards taps to a single listener. setData replaces the whole list and redraws it. The
 * listener can be assigned directly or through setOnItemClickListener, and it does nothing until
 * one is set.
 */
package com.obmeren.qr.whiz.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.utils.VipInfoManager
import model.ExportItem
import dallatix.ItemExportListBinding as ItemExportBinding
import soltevan.setTouchFeedback as applyPressedViewScale
import soltevan.throttleDefault as isFastDoubleClick

class ExportAdapter : RecyclerView.Adapter<ExportAdapter.ViewHolder>() {
    /**
     * Callers should change this list through setData, so that notifyDataSetChanged runs after the
     * change.
     */
    val items = mutableListOf<ExportItem>()

    var itemClickListener: (ExportItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemExportBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setData(data: List<ExportItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // A null or zero resource leaves the icon view unchanged.
        item.iconRes?.let {
            if (it != 0) binding.icon.setImageResource(it)
        }
        // The VIP state is checked on every bind, so the badge follows the state at the moment the
        // row is drawn; for VIP users the badge image is never set here.
        val isVip = VipInfoManager.instance().isVip()
        if (!isVip) {
            item.vipIconRes?.let {
                if (it != 0) binding.vipIcon.setImageResource(it)
            }
        }
        binding.title.text = item.title
        holder.itemView.applyPressedViewScale()
        holder.itemView.setOnClickListener {
            // Taps for which isFastDoubleClick returns true are ignored; only the rest reach
            // itemClickListener, with the item bound to this row.
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            itemClickListener.invoke(item)
        }
    }

    override fun getItemCount() = items.size

    fun setOnItemClickListener(listener: (ExportItem) -> Unit) {
        itemClickListener = listener
    }

    class ViewHolder(val binding: ItemExportBinding) : RecyclerView.ViewHolder(binding.root)
}
