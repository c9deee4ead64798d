/*
 * Exercises the history store on Robolectric's SQLite through QRHistoryRepository,
 * HistoryViewModel and DBViewModel. Each test inserts rows, reads them back and checks one path:
 * listing, updating and deleting a scan; a created code's id being posted; batch parents and their
 * children; and a barcode row's cached product detail. Repository calls are suspend functions, run
 * inside runBlocking. The DBViewModel test idles the main looper before reading the values the
 * model posts.
 */
package com.obmeren.qr.whiz.data

import android.os.Looper
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.viewModel.DBViewModel
import com.obmeren.qr.whiz.viewModel.HistoryViewModel
import fenlemex.QRHistoryRepository
import japanner.ProductDetail
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The history database (whiz_database) on Robolectric's SQLite, through the app's repository and view models. */
@RunWith(RobolectricTestRunner::class)
class HistoryDataTest {

    @Test
    fun scanIsSavedListedUpdatedAndDeleted() = runBlocking {
        val id = QRHistoryRepository.insert(
            QRHistoryEntity(valueType = 7, snapshotPath = "/shots/1.jpg", rawValue = "hello", format = 256, createDate = 5)
        )
        val history = HistoryViewModel()
        // The collector is subscribed before queryHistoryList is called, so the list that query
        // emits is not missed.
        val listed = async(start = CoroutineStart.UNDISPATCHED) { history.historyList.first() }
        history.queryHistoryList()
        // The single call with a predicate tolerates rows left by other tests, but it fails if
        // this id appears twice.
        val row = listed.await().single { it.id == id }
        assertEquals(listOf("hello", "/shots/1.jpg"), listOf(row.rawValue, row.snapshotPath))

        row.coverName = "Website"
        DBViewModel().updateHistory(row)
        assertEquals("Website", QRHistoryRepository.getById(id)!!.coverName)
        // updateType writes only desc, and the pair check shows that coverName survives it.
        QRHistoryRepository.updateType(id, "Url")
        assertEquals("Website" to "Url", QRHistoryRepository.getById(id)!!.let { it.coverName to it.desc })

        QRHistoryRepository.deleteByIds(arrayListOf(id))
        assertNull(QRHistoryRepository.getById(id))
    }

    @Test
    fun createdCodeIsSavedAndItsIdPosted() = runBlocking {
        val model = DBViewModel()
        model.insertHistory(QRHistoryEntity(rawValue = "made", format = 256))
        shadowOf(Looper.getMainLooper()).idle()
        model.queryHistoryById(model.insertedId.value!!)
        shadowOf(Looper.getMainLooper()).idle()
        val saved = model.historyItem.value!!
        // createType is expected to be 1 even though the entity was built without setting it.
        assertEquals("made" to 1, saved.rawValue to saved.createType)
    }

    @Test
    fun batchParentHoldsItsChildrenWhichTheListHides() = runBlocking {
        val a = QRHistoryRepository.insert(QRHistoryEntity(rawValue = "child a", mode = 1))
        val b = QRHistoryRepository.insert(QRHistoryEntity(rawValue = "child b", mode = 1))
        // The parent first lists only a, and updateScanIds then replaces that comma-separated list
        // with both ids.
        val parent = QRHistoryRepository.insert(QRHistoryEntity(batchScanIds = "$a", mode = 1))
        QRHistoryRepository.updateScanIds(parent, "$a,$b")

        // getAll is expected to list a batch parent while hiding its child rows.
        val listed = QRHistoryRepository.getAll().map { it.id }
        assertTrue(parent in listed)
        assertFalse(a in listed || b in listed)
        // batchScanIds is parsed as comma-separated ids, the same form that updateScanIds wrote.
        val ids = QRHistoryRepository.getById(parent)!!.batchScanIds.split(",").map { it.toLong() }
        assertEquals(listOf("child a", "child b"),
            QRHistoryRepository.getEntitiesByIds(ArrayList(ids)).map { it.rawValue }.sorted())
    }

    @Test
    fun productDetailIsCachedAndFoundAgain() = runBlocking {
        val row = QRHistoryRepository.insert(QRHistoryEntity(valueType = 5, rawValue = "4006381333931", format = 32))
        // No product detail exists before insertRecord, so getRecord returns null.
        assertNull(QRHistoryRepository.getRecord(row))
        QRHistoryRepository.insertRecord(ProductDetail(recordId = row, productData = "{\"code\":1}"))
        assertEquals("{\"code\":1}", QRHistoryRepository.getRecord(row)!!.productData)
        QRHistoryRepository.updateContent(row, "{\"code\":2}")
        assertEquals("{\"code\":2}", QRHistoryRepository.getRecord(row)!!.productData)

        // updateEntry sets the row's coverName, coverImage, desc and extraJson, in that argument
        // order.
        QRHistoryRepository.updateEntry(row, "Pen", "http://img/pen.png", "Brand", "{}")
        val entry = QRHistoryRepository.getById(row)!!
        assertEquals(listOf("Pen", "http://img/pen.png", "Brand", "{}"),
            listOf(entry.coverName, entry.coverImage, entry.desc, entry.extraJson))
    }
}
