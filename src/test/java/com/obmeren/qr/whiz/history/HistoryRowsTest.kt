/*
 * Binds HistoryListAdapter into a bare RecyclerView inside a plain activity, with no repository
 * behind it. The test checks each row's title for a batch, an object count and a website code,
 * then checks how taps select rows in manage mode.
 */
package com.obmeren.qr.whiz.history

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.adapter.HistoryListAdapter
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryRowsTest {

    @Test
    fun rowsShowTheirKindAndManageModeSelectsByTap() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = HistoryListAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // Entity 1 is a batch of two ids, entity 2 an object count and entity 3 a URL-type code
        // with createType 1. The checks below read a batch count of 2 from "5,6" and expect the
        // count's value to be shown as Count: 12.
        adapter.setItems(listOf(
            QRHistoryEntity(id = 1, mode = 1, batchScanIds = "5,6"),
            QRHistoryEntity(id = 2, coverName = "Object Count", rawValue = "12"),
            QRHistoryEntity(id = 3, valueType = 8, rawValue = "https://example.com", format = 256, createType = 1)
        ))
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0..2).map { (list.findViewHolderForAdapterPosition(it) as HistoryListAdapter.HistoryViewHolder).binding }
        assertEquals(listOf("Batch scan", "Object Count", "Website"), rows.map { it.tvTitle.text.toString() })
        assertEquals("2" to "Count: 12", rows[0].tvBatchScanCount.text.toString() to rows[1].tvSubtitle.text.toString())
        // Only the third row, the one with createType 1, is checked for its second image frame
        // being visible.
        assertEquals(View.VISIBLE, rows[2].flQrHistoryImg2.visibility)

        // the batch row's holder, bound again to the object count, no longer shows batch views
        val holder = list.findViewHolderForAdapterPosition(0) as HistoryListAdapter.HistoryViewHolder
        // Rebinding the batch row's holder to the object count shows that bind hides the batch
        // views again, which matters because holders are recycled.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.binding.tvBatchScanCount.visibility)
        // Binding position 0 back restores the batch row, so the later click on rows[0] acts on
        // the batch.
        adapter.onBindViewHolder(holder, 0)

        // In selection mode a tap adds the row's id to selectedIds; tapping the first and third
        // rows must give ids 1 and 3.
        adapter.setSelectionMode(true)
        shadowOf(Looper.getMainLooper()).idle()
        rows[0].root.performClick()
        rows[2].root.performClick()
        assertEquals(setOf(1L, 3L), adapter.selectedIds)
    }
}
