/*
 * Calls ProductApi directly against a BackendServer that has the product handlers, started before
 * and closed after each test. A food code answers once with its openFood fields and a book code
 * with its googleBook title. An unknown code ends the flow with an error and no value.
 */
package com.obmeren.qr.whiz.product

import android.app.Application
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.productHandlers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ProductApi
import request.ProductInfoRequest

@RunWith(RobolectricTestRunner::class)
class ProductLookupTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        server = BackendServer(app).productHandlers(app).start()
    }

    @After
    fun stop() = server.close()

    /**
     * Every request sends the "Ean 13" barcode type; only the code varies.
     */
    private fun request(code: String) = ProductInfoRequest().also { it.code = code; it.barcodeType = "Ean 13" }

    @Test
    fun knownCodesAnswerTheirPageAndOthersAreNotFound() = runBlocking {
        val food = ProductApi.create().requestProductInfo(request("2000000000015")).first()
        // The answer's barcodeType is the kind the back end reports, not the "Ean 13" that was
        // sent.
        assertEquals("food", food.barcodeType)
        assertEquals("Oat Crunch Cereal", food.openFood?.productName)
        assertEquals("b", food.openFood?.nutriscoreGrade)
        assertEquals("389", food.openFood?.nutriments?.energyKcal100g)
        assertEquals("The Quiet Garden", ProductApi.create().requestProductInfo(request("9780000000002")).first().googleBook?.title)

        var failure: Throwable? = null
        // catch keeps the flow's error and lets toList return what was emitted before it, so both
        // the empty list and the failure can be checked.
        val none = ProductApi.create().requestProductInfo(request("2000000000992")).catch { failure = it }.toList()
        assertTrue(none.isEmpty())
        assertTrue(failure != null)
    }
}
