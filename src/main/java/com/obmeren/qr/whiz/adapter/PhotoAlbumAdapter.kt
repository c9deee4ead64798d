/*
 * Shows a list of image strings in a RecyclerView, loading each into its row's photo view with
 * Glide and passing that row's string to one of two callbacks the caller sets. Callers register
 * the callbacks and push data through updateItems, which replaces the whole list. onBindViewHolder
 * then reads the shared list by position.
 */
package com.obmeren.qr.whiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dallatix.ItemPhotoAlbumBinding as PhotoItemBinding
import soltevan.setTouchFeedback as applyClickEffect
import soltevan.throttleDefault as isFastClick

class PhotoAlbumAdapter :
    RecyclerView.Adapter<PhotoAlbumAdapter.PhotoViewHolder>() {

    private val items = mutableListOf<String>()

    /**
     * Both listeners default to no-ops, so a click before a listener is set does nothing.
     */
    private var itemClickListener: (String) -> Unit = {}
    private var moreClickListener: (String) -> Unit = {}

    fun setOnItemClickListener(block: (String) -> Unit) {
        itemClickListener = block
    }

    fun setOnMoreClickListener(listener: (String) -> Unit) {
        moreClickListener = listener
    }

    /**
     * Copies the strings into the adapter's own list, so later changes to the caller's list are
     * not shown until the next call. notifyDataSetChanged rebinds every row, since no finer change
     * is worked out.
     */
    fun updateItems(data: List<String>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PhotoViewHolder {
        val binding = PhotoItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The string is captured at bind time, so each click reports the value this row was bound
        // with.
        val item = items[position]
        holder.binding.apply {
            Glide.with(photo.context)
                .asBitmap()
                .load(items[position])
                .into(photo)
            root.applyClickEffect()
            root.setOnClickListener {
                // When the check on the clicked view returns true, the click is dropped and no
                // callback runs.
                if (it.isFastClick()) return@setOnClickListener
                itemClickListener.invoke(item)
            }
            moreButton.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                moreClickListener.invoke(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class PhotoViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
