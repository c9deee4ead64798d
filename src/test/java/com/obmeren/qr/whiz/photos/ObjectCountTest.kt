/*
 * Drives ObjectCountActivity against a local BackendServer carrying PhotoBackend's handlers, whose
 * files map keeps every uploaded photo by name. Each test starts its own server before opening the
 * screen, and stop() closes it. waitFor then runs the main looper until the screen reaches the
 * state under test. The first test follows a successful count through history, export and share;
 * the second follows a failed detection and a retry.
 */
package com.obmeren.qr.whiz.photos

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.PhotoBackend
import com.obmeren.qr.whiz.ui.activity.ObjectCountActivity
import fenlemex.QRHistoryRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Counting objects: the photo is uploaded, the back end finds the objects, the screen marks and totals them. */
@RunWith(RobolectricTestRunner::class)
class ObjectCountTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by both tests' servers; its files map shows how many uploads arrived.
     */
    private val photos = PhotoBackend()
    private lateinit var server: BackendServer

    @After
    fun stop() = server.close()

    /**
     * Robolectric does not launch activities itself, so the intent that start() sent from a plain
     * host is taken from the host's shadow and built into the real screen. visible() attaches the
     * screen so that view visibility is meaningful.
     */
    private fun open(photo: File): ObjectCountActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ObjectCountActivity.start(host, "", photo.path, "coin", "gallery")
        return Robolectric.buildActivity(ObjectCountActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
    }

    @Test
    fun fiveShapesAreCountedMarkedSavedAndShared() {
        server = photos.registerOn(BackendServer(app)).start()
        val photo = Pictures.fiveShapes(app.cacheDir)
        val page = open(photo)
        // The count layout only shows once both the upload and the detection have answered.
        waitFor { page.binding.llCount.visibility == View.VISIBLE }

        assertEquals("5", page.binding.tvTotalCount.text.toString())
        assertEquals(View.VISIBLE, page.binding.bottomLayout.visibility)
        assertEquals(View.GONE, page.binding.llRetryAgain.visibility)
        // Exactly one upload arrived, byte for byte the same as the photo file.
        assertTrue(photos.files.values.single().contentEquals(photo.readBytes()))
        var saved = emptyList<com.obmeren.qr.whiz.data.entity.QRHistoryEntity>()
        // The history row may be written after the count shows, so it is polled. It is matched on
        // its cover name and photo path, and it stores the total as rawValue.
        waitFor {
            saved = runBlocking { QRHistoryRepository.getAll() }.filter { it.coverName == "Object Count" && it.snapshotPath == photo.path }
            saved.isNotEmpty()
        }
        assertEquals("5", saved.single().rawValue)

        // Created first so that listFiles() is non-null before export writes its one image there.
        val gallery = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).apply { mkdirs() }
        page.binding.exportButton.performClick()
        waitFor { gallery.listFiles()!!.isNotEmpty() }
        assertEquals(1, gallery.listFiles()!!.size)

        page.binding.shareButton.performClick()
        var chooser: Intent? = null
        // Sharing starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        waitFor { chooser = shadowOf(page).nextStartedActivity; chooser != null }
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java))
    }

    @Test
    fun retryAfterAFailedCountCountsTheUploadedPhotoAgainWithoutUploadingIt() {
        server = photos.registerOn(BackendServer(app)).start()
        // Replaces the detect handler that PhotoBackend just registered, so the upload works but
        // detection fails with 500.
        server.register("/prod/api/object/detect") { throw BackendServer.Failure(500, "busy") }
        val page = open(Pictures.fiveShapes(app.cacheDir))
        waitFor { page.binding.llRetryAgain.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding.llCount.visibility)
        // The photo was uploaded once even though its detection failed.
        assertEquals(1, photos.files.size)

        // Registering again puts PhotoBackend's detect handler back.
        photos.registerOn(server)
        page.binding.retryButton.performClick()
        waitFor { page.binding.llCount.visibility == View.VISIBLE }
        assertEquals("5", page.binding.tvTotalCount.text.toString())
        // Still one file, so the retry counted the photo that was already uploaded.
        assertEquals(1, photos.files.size)
    }
}
