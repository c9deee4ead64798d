/*
 * Tests that the result screen's view model answers a product lookup from the back end the first
 * time, keeps that answer on the scan's history entry, and answers from the entry once the back
 * end is closed. Each test starts a BackendServer with the product handlers before it and closes
 * it after. open() binds a fresh ScanResultViewModel to a saved history entry, collects
 * productInfoFlow, requests the lookup and pumps the main looper until one value arrives. An
 * unknown code answers null and stores no record.
 */
package com.obmeren.qr.whiz.product

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.productHandlers
import com.obmeren.qr.whiz.viewModel.ScanResultViewModel
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ScanResultViewModel's product lookup: the history's cache first, else the back end, whose answer is cached. */
@RunWith(RobolectricTestRunner::class)
class ProductLookupCacheTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        server = BackendServer(app).productHandlers(app).start()
    }

    @After
    fun stop() = server.close()

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms, for up to 10 seconds; a
     * timeout returns quietly, so the caller's next assertion is what fails.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the product page's lookup for a scanned code saved in the history, as the result screen does. */
    private fun open(code: String, id: Long): ProductInfoResponse? {
        val model = ScanResultViewModel()
        // The format and value type match what saved() writes, and the entry is read synchronously
        // so the model is bound to the same record the test inspects later.
        model.bindBarcode(Barcode(32, 5, code, null, null), runBlocking { QRHistoryRepository.getById(id) })
        val seen = mutableListOf<ProductInfoResponse?>()
        model.viewModelScope.launch { model.productInfoFlow.collect { seen += it } }
        // Lets the launched collector start running on the main looper before the request is made,
        // so the request's answer is collected.
        shadowOf(Looper.getMainLooper()).idle()
        model.requestProductInfo(code, "Ean 13", 5)
        until { seen.isNotEmpty() }
        // single() fails on more than one emission, so the lookup must give exactly one answer,
        // null included.
        return seen.single()
    }

    private fun saved(code: String) = runBlocking { QRHistoryRepository.insert(QRHistoryEntity(rawValue = code, valueType = 5, format = 32)) }

    @Test
    fun knownFoodIsFetchedCachedOnItsHistoryEntryAndReadBackWithoutACall() {
        val id = saved("2000000000015")
        assertEquals("b", open("2000000000015", id)?.openFood?.nutriscoreGrade)
        // The record is written after the answer is emitted, so the test waits until both the
        // record and a non-empty coverName are there.
        until { runBlocking { QRHistoryRepository.getRecord(id) != null && QRHistoryRepository.getById(id)!!.coverName.isNotEmpty() } }
        // The entry's coverName takes the product name from the back end's answer.
        assertEquals("Oat Crunch Cereal", runBlocking { QRHistoryRepository.getById(id)!!.coverName })

        server.close() // the second open must not need the back end
        assertEquals("Oat Crunch Cereal", open("2000000000015", id)?.openFood?.productName)
    }

    @Test
    fun unknownCodeAnswersNothingAndCachesNothing() {
        val id = saved("2000000000992")
        assertNull(open("2000000000992", id))
        // A code the back end does not know leaves no stored record.
        assertNull(runBlocking { QRHistoryRepository.getRecord(id) })
    }
}
