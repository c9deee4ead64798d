/*
 * Shows ShareProcessDialog over a plain activity with a scanned code and an object count to share
 * as txt, then waits for the share chooser it starts. The single file named by the shared URI
 * under ResultFiles.resultDirectory() must hold both entries, with the count written as Total.
 */
package com.obmeren.qr.whiz.history

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.ui.dialog.ShareProcessDialog
import miteto.ResultFiles
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltevan.showIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareHistoryTest {

    @Test
    fun twoEntriesSharedAsTxtLandInOneFile() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val code = QRHistoryEntity(valueType = 7, rawValue = "hello history", format = 256)
        val count = QRHistoryEntity(coverName = "Object Count", rawValue = "12")
        ShareProcessDialog().apply { setData(listOf(code, count), "txt") }.showIn(activity.supportFragmentManager)

        val shadow = shadowOf(activity)
        // Up to 300 rounds, each moving the main looper on 100 ms and sleeping 50 ms of real time,
        // so that work off the main thread can progress too.
        for (i in 0 until 300) {
            if (shadow.peekNextStartedActivity() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // The chooser wraps the share intent, whose stream URI names the written file.
        val shared = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val text = File(ResultFiles.resultDirectory(), uri.lastPathSegment!!).readText()
        assertTrue(text, text.contains("hello history") && text.contains("Total: 12"))
    }
}
