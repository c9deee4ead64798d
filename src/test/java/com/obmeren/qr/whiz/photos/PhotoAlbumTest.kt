/*
 * Runs PhotoAlbumActivity over a fake MediaStore: MediaFiles is installed under the media
 * authority, and addPhoto inserts drawn PNG files into it. openAlbum starts the album from a plain
 * activity and waits, through firstPage, until a resumed PhotoAlbumFragment's list has items and
 * is laid out so its view holders exist. Tests then tap or preview the first photo and check which
 * screen starts and what ScanBarcodeManager and QR history hold. For a photo without a code, they
 * also check what PhotoBackend received.
 */
package com.obmeren.qr.whiz.photos

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.server.BackendServer
import com.obmeren.qr.whiz.server.PhotoBackend
import com.obmeren.qr.whiz.ui.activity.ObjectDetectActivity
import com.obmeren.qr.whiz.ui.activity.PhotoAlbumActivity
import com.obmeren.qr.whiz.ui.activity.PhotoAlbumShowActivity
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import com.obmeren.qr.whiz.ui.fragment.PhotoAlbumFragment
import fenlemex.QRHistoryRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scanning a code from a photo: the album lists MediaStore's photos by folder, and a tapped photo is decoded on the device. */
@RunWith(RobolectricTestRunner::class)
class PhotoAlbumTest {
    private val app = RuntimeEnvironment.getApplication()
    private val photos = PhotoBackend()
    /**
     * Set only by the upload test, which is why it is nullable; stop() closes it when present.
     */
    private var server: BackendServer? = null

    /** MediaStore's files table, with the columns the album reads and filters on. */
    class MediaFiles : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database, so each provider instance
         * starts empty.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_display_name TEXT, _data TEXT, media_type INTEGER, date_modified INTEGER)")
        }

        override fun onCreate() = true
        /**
         * The URI is ignored, so every MediaStore URI reads this one table. SQLite applies the
         * album's own projection, selection and order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            db.query("files", projection, selection, args, null, null, order)
        /**
         * Returns the given URI with the new row id appended to it.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri): String? = null
        /**
         * Rows are never removed or changed; both methods report 0 rows.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        // Registering under "media", MediaStore's authority, routes the album's MediaStore queries
        // to this provider.
        Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        // Granted up front so the album does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stop() {
        server?.close()
    }

    /**
     * Adds one image row per call: media_type 1 is MediaStore's image type, bucket names the
     * folder and date_modified sets the photo's relative age.
     */
    private fun addPhoto(file: File, bucket: String, modified: Long) {
        app.contentResolver.insert(android.provider.MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put("bucket_display_name", bucket)
            put("_data", file.path)
            put("media_type", 1)
            put("date_modified", modified)
        })
    }

    /** Opens the album the way the main screen does, lays its first page out and taps the first photo there. */
    private fun openAlbum(action: String? = null): PhotoAlbumActivity {
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Carries the entrance "home" and, for pick mode only, the action extra.
        main.startActivity(Intent(main, PhotoAlbumActivity::class.java).putExtra("entrance", "home").apply {
            if (action != null) putExtra("action", action)
        })
        // visible() attaches the window so that the fragments resume.
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        waitFor { firstPage(album) != null }
        return album
    }

    private fun firstPage(album: PhotoAlbumActivity): RecyclerView? {
        val page = album.supportFragmentManager.fragments.filterIsInstance<PhotoAlbumFragment>()
            .firstOrNull { it.isResumed } ?: return null
        val list = page.binding.recyclerView
        // RecyclerView only creates view holders during layout, so the list is measured and laid
        // out at 1080 by 1920 on every call.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Returns null until the adapter has items, which keeps waitFor polling while MediaStore
        // is read.
        return list.takeIf { it.adapter!!.itemCount > 0 }
    }

    private fun tabs(album: PhotoAlbumActivity) = album.binding.albumTabLayout.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    @Test
    fun photoHoldingACodeIsDecodedSavedAndOpensItsResult() {
        val dir = File(app.externalCacheDir, "DCIM")
        // Adds two DCIM photos, with the one holding the code modified later, plus one photo in a
        // Music folder.
        addPhoto(Pictures.noCode(File(dir, "old")), "DCIM", 1)
        addPhoto(Pictures.qrCode(File(dir, "new"), "https://example.org/menu"), "DCIM", 2)
        addPhoto(Pictures.noCode(File(app.externalCacheDir, "Music")), "Music", 3)
        val album = openAlbum()
        // The Music folder gets no tab, and two fixed tabs come before the folder tabs.
        assertEquals(listOf("All", "QR Whiz", "DCIM"), tabs(album))

        // The tap decodes the photo on the device; no server runs in this test.
        firstPage(album)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(album).nextStartedActivity; opened != null }
        assertEquals(ScanCodeResultActivity::class.java.name, opened!!.component!!.className)
        // The decoded code is handed over through ScanBarcodeManager rather than through the
        // intent.
        assertEquals("https://example.org/menu", ScanBarcodeManager.scannedBarcode!!.rawValue)
        assertEquals(ScanBarcodeManager.ENTRANCE.ALBUM, ScanBarcodeManager.entrance)
        // The history entity that ScanBarcodeManager holds was stored under its id with the same
        // text.
        val row = runBlocking { QRHistoryRepository.getById(ScanBarcodeManager.historyEntity!!.id) }!!
        assertEquals("https://example.org/menu", row.rawValue)
        // The album closes once it has handed the result over.
        assertTrue(album.isFinishing)
    }

    @Test
    fun photoWithNoCodeIsUploadedAndIdentified() {
        // No code is found in this photo, so the album uploads it to PhotoBackend instead.
        server = photos.registerOn(BackendServer(app)).start()
        val photo = Pictures.noCode(File(app.externalCacheDir, "Pictures"))
        addPhoto(photo, "Pictures", 1)
        val album = openAlbum()

        firstPage(album)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(album).nextStartedActivity; opened != null }
        assertEquals(ObjectDetectActivity::class.java.name, opened!!.component!!.className)
        val name = photos.files.keys.single()
        val address = "${server!!.url}storage/file?name=$name"
        // The detect screen receives the stored file's address and the entrance "gallery_demo".
        assertEquals(address to "gallery_demo", opened!!.getStringExtra("image_url") to opened!!.getStringExtra("entrance"))
        var saved = emptyList<com.obmeren.qr.whiz.data.entity.QRHistoryEntity>()
        // The history row may be written after the screen starts, so it is polled.
        waitFor { saved = runBlocking { QRHistoryRepository.getAll() }.filter { it.coverImage == address }; saved.isNotEmpty() }
        assertEquals("Scan Item" to photo.path, saved.single().coverName to saved.single().snapshotPath)
    }

    @Test
    fun pickModeHandsThePhotoBackWithoutScanningAndPreviewIsOff() {
        val photo = Pictures.qrCode(File(app.externalCacheDir, "Screenshots"), "picked")
        addPhoto(photo, "Screenshots", 1)
        val album = openAlbum(action = "pick_photo")
        val list = firstPage(album)!!

        // In pick mode the more button starts nothing.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.alphamobile.qr.whiz.R.id.more_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(album).nextStartedActivity)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Pick mode returns 1001 with the path under "photo" and closes, without scanning.
        assertEquals(1001, shadowOf(album).resultCode)
        assertEquals(photo.path, shadowOf(album).resultIntent.getStringExtra("photo"))
        assertTrue(album.isFinishing)
    }

    @Test
    fun previewOfAPhotoScansItFromItsScanButton() {
        val photo = Pictures.qrCode(File(app.externalCacheDir, "Download"), "WIFI:S:home;T:WPA;P:secret;;")
        addPhoto(photo, "Download", 1)
        val album = openAlbum()
        // Outside pick mode the more button opens the preview for the photo's path.
        firstPage(album)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.alphamobile.qr.whiz.R.id.more_button).performClick()
        val preview = shadowOf(album).nextStartedActivity
        assertEquals(PhotoAlbumShowActivity::class.java.name, preview.component!!.className)
        assertEquals(photo.path, preview.getStringExtra("path"))

        val show = Robolectric.buildActivity(PhotoAlbumShowActivity::class.java, preview).setup().visible().get()
        // The preview's scan button decodes the photo and opens the result screen, just as a
        // direct tap does.
        show.binding.scanButton.performClick()
        var opened: Intent? = null
        waitFor { opened = shadowOf(show).nextStartedActivity; opened != null }
        assertEquals(ScanCodeResultActivity::class.java.name, opened!!.component!!.className)
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ScanBarcodeManager.scannedBarcode!!.rawValue)
    }
}
