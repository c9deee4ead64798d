/*
 * Shows history entries in a RecyclerView, one row per QRHistoryEntity, and picks each row's cover
 * image, title and subtitle from the entry's createType, coverName and mode. Cover images are
 * loaded with Glide from a generated code image, a remote or inline string, or a local file. In
 * selection mode a tap toggles the row's id in selectedIds instead of calling onItemClick. Calling
 * setItems or removeByIds changes the list and rebinds every row. Calling setSelectionMode or
 * removeByIds clears the selected ids before rows are drawn again.
 */
package com.obmeren.qr.whiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.obmeren.qr.whiz.bean.FoodNutriScoreGrade
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import dallatix.ItemHistoryListBinding as ScanLayoutHistoryBinding
import soltevan.hide
import soltevan.throttleDefault as isFastClick
import soltevan.show
import generator.generateCodeImage
import miteto.BarcodeNames
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class HistoryListAdapter : RecyclerView.Adapter<HistoryListAdapter.HistoryViewHolder>() {
    /**
     * The list is public and mutable, but direct edits are not shown on screen until a notify call
     * rebinds the rows.
     */
    val items = mutableListOf<QRHistoryEntity>()
    var onItemClick: (QRHistoryEntity) -> Unit = {}
    private var selectionMode = false
    /**
     * Holds the ids of checked rows. onBindViewHolder reads it to set each checkbox, so the ticks
     * survive recycling. setItems does not clear it.
     */
    val selectedIds = hashSetOf<Long>()
    /**
     * Used only to test whether two timestamps fall on the same calendar day. It formats date
     * fields only, so any two times on one local day give equal strings.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH)
    private val displayDateFormat = SimpleDateFormat("MMM. dd. yyyy", java.util.Locale.ENGLISH)

    fun setItems(data: List<QRHistoryEntity>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
    }

    /**
     * Removing through the iterator avoids the ConcurrentModificationException that removing
     * inside a for-each loop would throw. The selection is then cleared, since it may name rows
     * that are gone.
     */
    fun removeByIds(ids: HashSet<Long>) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (ids.contains(iterator.next().id)) {
                iterator.remove()
            }
        }
        notifyDataSetChanged()
        clearSelection()
    }

    /**
     * The selection is cleared before the notify call, so every rebound row shows unchecked and
     * moves to or from the shifted layout.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        clearSelection()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        val binding = ScanLayoutHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            // Only the first row has no divider above it.
            viewDivider.visibility = if (position > 0) View.VISIBLE else View.GONE
            // Resets the margin to 0 on every bind because only the batch branch sets 5dp. Without
            // this, a recycled row would keep the extra margin.
            applyTopMargin(itemQrHistoryIvImg, false)

            if (item.createType == 1) {
                flQrHistoryImg2.show()
                Glide.with(itemQrHistoryIvImg2.context).load(generateCodeImage(item)).into(itemQrHistoryIvImg2)
            } else {
                flQrHistoryImg2.hide()

                // Remote or inline images are used as they are; anything else falls back to the local snapshot.
                val coverData = when {
                    // For Object Count, a non-empty coverImage is used whatever its scheme.
                    // Otherwise the snapshot path is used.
                    item.coverName == "Object Count" -> {
                        item.coverImage.ifEmpty { item.snapshotPath }
                    }

                    !item.coverImage.isNullOrEmpty() &&
                            (item.coverImage.startsWith("http") || item.coverImage.startsWith("data:")) -> {
                        item.coverImage
                    }

                    else -> {
                        item.snapshotPath
                    }
                }

                // Cancels any load still running from this row's previous item, so a late result
                // cannot land on the wrong entry.
                Glide.with(itemQrHistoryIvImg).clear(itemQrHistoryIvImg)

                if (coverData.startsWith("data:")) {
                    Glide.with(itemQrHistoryIvImg)
                        .load(coverData)
                        .placeholder(R.mipmap.scan_img_history_photoloading)
                        .error(R.mipmap.scan_img_history_photoloading)
                        .into(itemQrHistoryIvImg)
                } else {
                    // Scan Item and Object Count covers are always cropped. For other entries, a
                    // remote image is shown whole with CENTER_INSIDE and a local snapshot is
                    // cropped.
                    if (item.coverName == "Scan Item" || item.coverName == "Object Count") {
                        itemQrHistoryIvImg.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        if (coverData.startsWith("http")) {
                            itemQrHistoryIvImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        } else {
                            itemQrHistoryIvImg.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    }

                    // Paths without an http prefix are wrapped in File so Glide reads them from
                    // local storage.
                    val loadResource = if (coverData.startsWith("http")) {
                        coverData
                    } else {
                        File(coverData)
                    }

                    Glide.with(itemQrHistoryIvImg)
                        .load(loadResource)
                        .placeholder(R.mipmap.scan_img_history_photoloading)
                        .error(R.mipmap.scan_img_history_photoloading)
                        .into(itemQrHistoryIvImg)
                }
            }
            // Every branch below sets the batch views, so a recycled row does not keep the batch
            // views left by whatever it showed before.
            if (item.coverName == "Scan Item") {
                tvTitle.text = tvTitle.context.getString(R.string.scan_item)
                tvSubtitle.text = formatDate(tvSubtitle.context, item.createDate)
                tvBatchCount.visibility = View.GONE
                viewBatchTag.visibility = View.GONE
            } else if (item.coverName == "Object Count") {
                tvTitle.text = tvTitle.context.getString(R.string.object_count)
                tvSubtitle.text = tvSubtitle.context.getString(R.string.count_num, item.rawValue)
                tvBatchCount.visibility = View.GONE
                viewBatchTag.visibility = View.GONE
            } else if (item.mode == 1) {
                applyTopMargin(itemQrHistoryIvImg, true)
                tvTitle.text = tvTitle.context.getString(R.string.batch_scan)
                tvSubtitle.visibility = View.VISIBLE
                tvSubtitle.text = formatDate(tvSubtitle.context, item.createDate)
                tvBatchCount.visibility = View.VISIBLE
                // The badge counts the comma-separated entries. For example, "3,7,9" gives 3, and
                // an empty string gives 1 because split returns one empty element.
                tvBatchCount.text = item.batchScanIds.split(",").size.toString()
                viewBatchTag.visibility = View.VISIBLE
            } else {
                // When coverName is empty, the title comes from BarcodeNames.contentLabel for the
                // value type and raw value.
                tvTitle.text = item.coverName.ifEmpty {
                    BarcodeNames.contentLabel(item.valueType, item.rawValue)
                }
                tvSubtitle.visibility = View.VISIBLE
                tvBatchCount.visibility = View.GONE
                viewBatchTag.visibility = View.GONE
                if (item.desc.isNotEmpty()) {
                    tvSubtitle.text = item.desc
                } else {
                    tvSubtitle.text = displayDateFormat.format(item.createDate)
                }
                val infoBean = item.infoBean
                // For food entries, the Nutri-Score text replaces the desc or date subtitle set
                // just above.
                if (infoBean is FoodNutriScoreGrade) {
                    tvSubtitle.text =
                        tvSubtitle.context.getString(R.string.nutri_score) + " " + getNutriScoreLevel(
                            tvSubtitle.context,
                            infoBean.nutriscoreGrade
                        )
                }
            }

            // Selection mode shifts the content 44dp to the right to reveal the checkbox.
            // INVISIBLE, rather than GONE, keeps the checkbox's layout space when the mode is off.
            if (selectionMode) {
                clContent.translationX = SizeUtils.dp2px(44f).toFloat()
                ivSelect.visibility = View.VISIBLE
            } else {
                clContent.translationX = 0f
                ivSelect.visibility = View.INVISIBLE
            }
            ivSelect.isSelected = selectedIds.contains(item.id)

            // The root and the content area share one handler. When isFastClick returns true, the
            // tap is dropped, which throttles repeated taps.
            holder.binding.root.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                handleItemClick(holder, item)
            }
            holder.binding.clContent.setOnClickListener {
                if (it.isFastClick()) return@setOnClickListener
                handleItemClick(holder, item)
            }
        }
    }

    /**
     * Sets the top margin to 5dp when the flag is true and to 0 otherwise. The params are assigned
     * back to the view so the layout picks up the change.
     */
    fun applyTopMargin(view: AppCompatImageView, boolean: Boolean) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = if (boolean) {
            SizeUtils.dp2px(5f)
        } else {
            0
        }
        view.layoutParams = layoutParams
    }

    /**
     * In selection mode, flips the checkbox's selected state and mirrors it into selectedIds
     * without rebinding the row. Otherwise, passes the item to onItemClick.
     */
    fun handleItemClick(
        holder: HistoryViewHolder,
        item: QRHistoryEntity
    ) {
        if (selectionMode) {
            holder.binding.ivSelect.isSelected = !holder.binding.ivSelect.isSelected
            if (holder.binding.ivSelect.isSelected) {
                selectedIds.add(item.id)
            } else {
                selectedIds.remove(item.id)
            }
        } else {
            onItemClick(item)
        }
    }

    /**
     * Returns the "today" string when the timestamp's yyyy-MM-dd matches the current date in the
     * default time zone. Otherwise it returns the "MMM. dd. yyyy" form, such as a three-letter
     * month followed by day and year.
     */
    fun formatDate(context: Context, createDate: Long): String {
        val currentDate = Date(createDate)
        return if (dateFormat.format(currentDate) == dateFormat.format(Date())) {
            context.getString(R.string.today)
        } else {
            displayDateFormat.format(createDate)
        }
    }

    /**
     * The grade is lowercased so "A" and "a" match. Letters a to e and digits 1 to 5 map to the
     * same five levels, and any other value, including an empty one, maps to unknown.
     */
    fun getNutriScoreLevel(context: Context, grade: String): String {
        val lowerCase = grade.lowercase()
        return when (lowerCase) {
            "a", "1" -> {
                context.getString(R.string.level_very_good)
            }

            "b", "2" -> {
                context.getString(R.string.level_good)
            }

            "c", "3" -> {
                context.getString(R.string.level_average)
            }

            "d", "4" -> {
                context.getString(R.string.level_bad)
            }

            "e", "5" -> {
                context.getString(R.string.level_very_bad)
            }

            else -> {
                context.getString(R.string.unknown)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class HistoryViewHolder(val binding: ScanLayoutHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
