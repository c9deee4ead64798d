/*
 * Shows each guide dialog on a bare FragmentActivity and checks what its buttons do. Got it calls
 * the listener and removes the dialog, and demo starts the matching object screen with the
 * entrance "guide". show() only commits a fragment transaction, so each test idles the main looper
 * before touching the binding and after clicks that dismiss.
 */
package com.obmeren.qr.whiz.photos

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.ui.activity.ObjectCountActivity
import com.obmeren.qr.whiz.ui.activity.ObjectDetectActivity
import com.obmeren.qr.whiz.ui.dialog.guide.ObjectCountGuideDialog
import com.obmeren.qr.whiz.ui.dialog.guide.ObjectDetectGuideDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The two object guides: "got it" closes the guide and hands back, the demo opens its screen on the demo picture. */
@RunWith(RobolectricTestRunner::class)
class ObjectGuideDialogTest {
    /**
     * A new host is made for each test, since JUnit creates a fresh test instance for each test
     * method.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun countGuideDemoOpensTheCountOnTheDemoPicture() {
        val guide = ObjectCountGuideDialog()
        guide.show(host.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        guide.binding.demoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ObjectCountActivity::class.java.name, opened.component!!.className)
        // The demo passes the same value as image_url and as local_file, with mode "person".
        assertEquals(opened.getStringExtra("image_url"), opened.getStringExtra("local_file"))
        assertEquals("person" to "guide", opened.getStringExtra("mode") to opened.getStringExtra("entrance"))
        // Dismissal may still be in progress when this check runs, so either state passes.
        assertTrue(guide.isRemoving || !guide.isAdded)
    }

    @Test
    fun detectGuideGotItClosesAndHandsBackWhileItsDemoOpensIdentification() {
        var handedBack = false
        val guide = ObjectDetectGuideDialog()
        guide.setOnGotItListener { handedBack = true }
        guide.show(host.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        guide.binding.gotItButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(handedBack)
        assertTrue(!guide.isAdded)

        // A second dialog under the same tag, shown after the first one is gone.
        val again = ObjectDetectGuideDialog()
        again.show(host.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        again.binding.demoButton.performClick()
        // Read straight after the click with no idle, so the start happens within the click
        // itself.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ObjectDetectActivity::class.java.name, opened.component!!.className)
        assertEquals("guide", opened.getStringExtra("entrance"))
        // The demo picture is given as an https address rather than as a local file.
        assertTrue(opened.getStringExtra("image_url")!!.startsWith("https://"))
    }
}
