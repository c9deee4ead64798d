/*
 * Shows multi-scan history entries as a diffed RecyclerView list, each row with an image, a title
 * and a subtitle built from the entry's format and raw value. Rows arrive through ListAdapter's
 * submitList, with DiffCallback deciding which rows move or rebind, and taps go to the listener
 * set through setOnItemClickListener.
 */
package com.obmeren.qr.whiz.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import miteto.BarcodeNames as CodeFormats
import com.bumptech.glide.Glide
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import java.io.File
import dallatix.ItemMultiScanListBinding as ItemMultiScanBinding
import soltevan.throttleDefault as isThrottled

class MultiScanListAdapter : ListAdapter<QRHistoryEntity, MultiScanListAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(val binding: ItemMultiScanBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Defaults to a no-op, so taps before a listener is set are ignored; it gets the bound entry
     * and its position at tap time.
     */
    var itemClickListener: (QRHistoryEntity, Int) -> Unit = { _, _ -> }

    fun setOnItemClickListener(listener: (QRHistoryEntity, Int) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMultiScanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // An empty coverImage falls back to the file at snapshotPath, e.g. coverImage "" loads
        // File(snapshotPath); a non-empty one is loaded as given.
        Glide.with(binding.image)
            .load(
                item.coverImage.ifEmpty {
                    File(item.snapshotPath)
                }
            )
            .into(binding.image)

        binding.title.text = item.coverName
        // Format 256 shows the raw value without line breaks and without a format name
        if (item.format == 256) binding.subtitle.text = item.rawValue.replace("\n", "")
        else binding.subtitle.text = "${CodeFormats.formatName(item.format)}, ${item.rawValue}"

        holder.itemView.setOnClickListener {
            if (it.isThrottled()) return@setOnClickListener
            // adapterPosition is read when the tap happens, so it follows moves made after
            // binding.
            itemClickListener(item, holder.adapterPosition)
        }
    }

    /**
     * Rows are matched by id and rebound only when QRHistoryEntity equality reports a change.
     */
    class DiffCallback : DiffUtil.ItemCallback<QRHistoryEntity>() {
        override fun areItemsTheSame(oldItem: QRHistoryEntity, newItem: QRHistoryEntity) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: QRHistoryEntity, newItem: QRHistoryEntity) =
            oldItem == newItem
    }

}
