/*
 * Exercises HistoryActivity against the real QRHistoryRepository, which is emptied before each
 * test so no test sees another's rows. Each test inserts QRHistoryEntity rows, opens the screen
 * and waits for the adapter to fill. Some tests then enter manage mode through tvRightManager, tap
 * rows and confirm the delete dialog. Others tap a row and check which activity starts and what
 * ScanBarcodeManager now holds. Batch rows are saved with mode 1 and a comma-joined batchScanIds
 * of child rows saved with mode 2, and only the batch row is listed.
 */
package com.obmeren.qr.whiz.history

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.adapter.HistoryListAdapter
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.HistoryActivity
import com.obmeren.qr.whiz.ui.activity.MultiScanListActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.adapter.MultiScanListAdapter
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The history screen over the app's database: lists newest first, deletes after asking, opens a batch's list. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @Before
    fun emptyHistory() {
        runBlocking { QRHistoryRepository.deleteByIds(ArrayList(QRHistoryRepository.getAll().map { it.id })) }
    }

    /**
     * Passes its own limits to the shared waitFor, whose result is the first non-null value read
     * returns.
     */
    private fun <T> waitFor(read: () -> T?): T = com.obmeren.qr.whiz.waitFor(200, 20, read)

    /**
     * insert returns the new row's id, which tests keep to check deletion and the current history
     * entity.
     */
    private fun save(entity: QRHistoryEntity) = runBlocking { QRHistoryRepository.insert(entity) }

    private fun open(): Pair<HistoryActivity, HistoryListAdapter> {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val adapter = activity.binding.rvHistoryList.adapter as HistoryListAdapter
        // Waits until the adapter holds at least one item, so callers must save a row first.
        waitFor { adapter.items.takeIf { it.isNotEmpty() } }
        return activity to adapter
    }

    private fun RecyclerView.tap(position: Int) {
        // Waits for the holder in case the position is not laid out yet, then idles the looper so
        // the click's work runs.
        waitFor { findViewHolderForAdapterPosition(position) }.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun deleteSelected(activity: HistoryActivity) {
        activity.binding.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listsNewestFirstAndDeletesTheSelectedEntryAfterConfirming() {
        // createDate values 1, 2 and 3 give the listed order third, second, first, newest first.
        listOf("first" to 1L, "second" to 2L, "third" to 3L).forEach { (raw, at) ->
            save(QRHistoryEntity(valueType = 7, rawValue = raw, format = 256, createDate = at, coverName = "Text"))
        }
        val (activity, adapter) = open()
        assertEquals(listOf("third", "second", "first"), adapter.items.map { it.rawValue })

        // tvRightManager switches the list to selection mode, so tapping position 1, the second
        // row, selects it instead of opening it.
        activity.binding.tvRightManager.performClick()
        activity.binding.rvHistoryList.tap(1)
        deleteSelected(activity)
        waitFor { adapter.items.takeIf { it.size == 2 } }
        assertEquals(listOf("third", "first"), adapter.items.map { it.rawValue })
        // The repository is checked too, so the row must be gone from the database as well as from
        // the adapter.
        assertEquals(listOf("third", "first"), runBlocking { QRHistoryRepository.getAll() }.map { it.rawValue })
    }

    @Test
    fun tappingACodeDecodesItsImageAgainAndOpensItsResult() {
        val id = save(QRHistoryEntity(valueType = 8, rawValue = "https://example.com", format = 256, coverName = "Website"))
        val (activity, _) = open()
        activity.binding.rvHistoryList.tap(0)
        val result = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, result.component?.className)
        // Opening from history sets the scanned barcode from the stored row, marks the entrance
        // HISTORY and makes the tapped row the current historyEntity.
        assertEquals("https://example.com", ScanBarcodeManager.scannedBarcode?.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.HISTORY, ScanBarcodeManager.entrance)
        assertEquals(id, ScanBarcodeManager.historyEntity?.id)
    }

    @Test
    fun deletingABatchRemovesItsChildren() {
        // Children are mode 2, and the batch is mode 1 with their ids joined by commas; the list
        // shows only the batch.
        val children = listOf("c1", "c2").map { save(QRHistoryEntity(valueType = 7, rawValue = it, format = 256, mode = 2)) }
        val batch = save(QRHistoryEntity(mode = 1, batchScanIds = children.joinToString(","), createDate = 9))
        val (activity, adapter) = open()
        assertEquals(listOf(batch), adapter.items.map { it.id })

        activity.binding.tvRightManager.performClick()
        activity.binding.rvHistoryList.tap(0)
        deleteSelected(activity)
        // Deleting the batch must also remove every id in its batchScanIds, so each child and the
        // batch are looked up and expected null.
        waitFor { adapter.items.takeIf { it.isEmpty() } }
        (children + batch).forEach { assertNull(runBlocking { QRHistoryRepository.getById(it) }) }
    }

    @Test
    fun aBatchOpensTheListOfItsCodesAndACodeOpensItsResultInTheBatch() {
        val children = listOf("first code", "second code").map {
            save(QRHistoryEntity(valueType = 7, rawValue = it, format = 256, mode = 2, coverName = "Text"))
        }
        val batch = save(QRHistoryEntity(mode = 1, batchScanIds = children.joinToString(","), createDate = 9))
        val (activity, _) = open()
        activity.binding.rvHistoryList.tap(0)

        // Tapping a batch row outside selection mode opens MultiScanListActivity instead of a
        // result screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MultiScanListActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(MultiScanListActivity::class.java, next).setup().get()
        val adapter = list.binding.recyclerView.adapter as MultiScanListAdapter
        // The list is filled from the batch's child ids and is expected in the order they were
        // joined.
        waitFor { adapter.currentList.takeIf { it.size == 2 } }
        assertEquals(listOf("first code", "second code"), adapter.currentList.map { it.rawValue })

        // The code is drawn and decoded again; the result screen gets it as a batch scan of this batch.
        list.binding.recyclerView.tap(0)
        val result = waitFor { shadowOf(list).nextStartedActivity }
        assertEquals(ScanCodeResultActivity::class.java.name, result.component?.className)
        assertEquals("first code", ScanBarcodeManager.scannedBarcode?.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.BATCH_SCAN, ScanBarcodeManager.entrance)
        assertEquals(children[0], ScanBarcodeManager.historyEntity?.id)
        // currentBatchId ties the result screen to the batch row, while historyEntity is the
        // tapped child.
        assertEquals(batch, ScanCodeResultActivity.currentBatchId())
    }
}
