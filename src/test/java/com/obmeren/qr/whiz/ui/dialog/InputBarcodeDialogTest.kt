/*
 * Each test opens InputBarcodeDialog inside a bare FragmentActivity and clicks its Confirm button.
 * It then polls the main looper with real sleeps and a 20 second limit, because the outcome, a
 * started activity or a toast, can arrive after the click returns. Passing is judged from
 * Robolectric's shadow of the host activity and from ScanBarcodeManager's stored barcode.
 */
package com.obmeren.qr.whiz.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.ScanCodeResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The typed-code dialog: an empty Confirm takes the hint's sample number; an entry that can't be
 * drawn as a code gives the failure toast (MainScreenTest runs a typed number from the main screen
 * to its result page).
 */
@RunWith(RobolectricTestRunner::class)
class InputBarcodeDialogTest {

    /**
     * The dialog is created with an empty string, and one idle after show lets the fragment
     * transaction run, so the dialog's binding can be used on return.
     */
    private fun open(): Pair<FragmentActivity, InputBarcodeDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = InputBarcodeDialog.newInstance("")
        dialog.show(activity.supportFragmentManager, "input")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    /**
     * Unlike a single idle(), this loop sleeps between idles so other threads get time to post
     * their results; it fails the test with the given label once 20 seconds pass.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anEmptyConfirmOpensTheResultOfTheHintsSampleNumber() {
        val (activity, dialog) = open()
        assertEquals("8002270014901", dialog.binding.inputBarcode.hint.toString())
        dialog.binding.tvOk.performClick()

        // peek leaves the intent in place, so the next line can still take it with
        // nextStartedActivity.
        waitFor("the result page") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ScanCodeResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("8002270014901", ScanBarcodeManager.scannedBarcode!!.rawValue)
        assertEquals(Barcode.FORMAT_EAN_13, ScanBarcodeManager.scannedBarcode!!.format)
    }

    @Test
    fun anEntryNoCodeCanHoldShowsTheFailureToastAndTheDialogStays() {
        val (activity, dialog) = open()
        // Pasted text longer than the largest QR code holds (4296 capital letters).
        dialog.binding.inputBarcode.setText("A".repeat(4300))
        dialog.binding.tvOk.performClick()

        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.fail), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(dialog.isAdded)
    }
}
