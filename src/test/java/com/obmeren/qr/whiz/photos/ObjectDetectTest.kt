/*
 * Drives ObjectDetectActivity against a local BackendServer with PhotoBackend's upload and storage
 * handlers. The screen takes either a local photo path or an address. A path is uploaded, and the
 * screen's WebView loads the image search page for the stored file's address, which searchPageOf
 * rebuilds. The history entrance with an address loads that address directly. Each test starts its
 * own server, stop() closes it, and waitFor runs the main looper until the WebView has loaded or
 * the retry view shows.
 */
package com.obmeren.qr.whiz.photos

import android.app.Activity
import android.view.View
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.PhotoBackend
import com.obmeren.qr.whiz.ui.activity.ObjectDetectActivity
import fenlemex.QRHistoryRepository
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Identifying an item: the photo is uploaded and the image search page opens for its public address. */
@RunWith(RobolectricTestRunner::class)
class ObjectDetectTest {
    private val app = RuntimeEnvironment.getApplication()
    private val photos = PhotoBackend()
    private lateinit var server: BackendServer

    @After
    fun stop() = server.close()

    /**
     * Uses the same launch pattern as the count screen, but without visible(), since only
     * visibility flags and the WebView are read.
     */
    private fun open(image: String, entrance: String): ObjectDetectActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObjectDetectActivity.start(host, image, entrance)
        return Robolectric.buildActivity(ObjectDetectActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * The address is URL-encoded as a query parameter, so its own ? and = characters survive.
     */
    private fun searchPageOf(address: String) = "https://lens.google.com/uploadbyurl?url=" + URLEncoder.encode(address, "UTF-8")

    @Test
    fun photoIsUploadedSavedAsScanItemAndSearchedByItsAddress() {
        server = photos.registerOn(BackendServer(app)).start()
        val photo = Pictures.noCode(app.cacheDir)
        val page = open(photo.path, "gallery")
        val web = shadowOf(page.binding.webView)
        waitFor { web.lastLoadedUrl != null }

        // The single upload's stored name builds the public address that the page must load.
        val (name, bytes) = photos.files.entries.single()
        assertArrayEquals(photo.readBytes(), bytes)
        val address = "${server.url}storage/file?name=$name"
        assertEquals(searchPageOf(address), web.lastLoadedUrl)
        assertEquals(View.GONE, page.binding.flUploadPhoto.visibility)
        // single() also checks that the photo was saved to history exactly once under that
        // address.
        val saved = runBlocking { QRHistoryRepository.getAll() }.single { it.coverImage == address }
        assertEquals("Scan Item" to photo.path, saved.coverName to saved.snapshotPath)
    }

    @Test
    fun failedUploadShowsTryAgainWhichUploadsOnceTheServerTakesIt() {
        // No handlers are registered, so the upload fails.
        server = BackendServer(app).start()
        val photo = Pictures.noCode(app.cacheDir)
        val page = open(photo.path, "camera")
        waitFor { page.binding.llRetryAgain.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.llRetryAgain.visibility)
        assertNull(shadowOf(page.binding.webView).lastLoadedUrl)
        // The failed upload saved no history row pointing at this server.
        assertTrue(runBlocking { QRHistoryRepository.getAll() }.none { it.coverImage.startsWith(server.url) })

        // Once the handlers exist, try again uploads the same photo and loads its page.
        photos.registerOn(server)
        page.binding.tryAgainButton.performClick()
        waitFor { shadowOf(page.binding.webView).lastLoadedUrl != null }
        val name = photos.files.keys.single()
        assertEquals(searchPageOf("${server.url}storage/file?name=$name"), shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun historyEntryOpensItsAddressWithoutUploadingOrSavingAgain() {
        server = photos.registerOn(BackendServer(app)).start()
        // Already an address on the server, in the form a history row would hold it.
        val address = "${server.url}storage/file?name=qr_whiz/old.jpg"
        val page = open(address, "history")
        waitFor { shadowOf(page.binding.webView).lastLoadedUrl != null }
        assertEquals(searchPageOf(address), shadowOf(page.binding.webView).lastLoadedUrl)
        // Nothing was uploaded and no new history row was saved for it.
        assertTrue(photos.files.isEmpty())
        assertTrue(runBlocking { QRHistoryRepository.getAll() }.none { it.coverImage == address })
    }
}
