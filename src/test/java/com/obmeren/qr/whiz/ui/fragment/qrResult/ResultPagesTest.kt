/*
 * Checks the result fragments that display a scanned barcode. host stores an ML Kit Barcode of one
 * value type through ScanBarcodeManager.setBarcode, then adds the page to a bare FragmentActivity.
 * Each test compares the page's bound text views with the value object it built. The Wi-Fi test
 * also copies the password to the clipboard. The event test switches the default time zone, and
 * the @After method puts the zone captured at construction back.
 */
package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.TimeZone

/** The result pages as the result screen hosts them: a fragment over the scan in hand. */
@RunWith(RobolectricTestRunner::class)
class ResultPagesTest {
    /**
     * The zone is captured per test instance, so the event test's change does not leak into other
     * tests.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun <F : Fragment> host(page: F, kind: Int, value: Any?, raw: String = "raw"): F {
        // The scan is stored before the page is added, so it is already in hand when the fragment
        // starts.
        ScanBarcodeManager.setBarcode(Barcode(Barcode.FORMAT_QR_CODE, kind, raw, null, value))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the page synchronously, so its binding is ready when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun wifiCodeShowsNameAndPasswordAndCopiesThePassword() {
        val page = host(WifiResultFragment(), Barcode.TYPE_WIFI, Barcode.WiFi("HomeNet", "s3cret"), "WIFI:S:HomeNet;T:WPA;P:s3cret;;")
        assertEquals("HomeNet", page.binding.tvWifiName.text.toString())
        assertEquals("s3cret", page.binding.tvWifiPassword.text.toString())

        // Copying posts a toast on the main looper, and idling lets both the clipboard and the
        // toast be checked.
        page.binding.cardViewPasswordCopy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = page.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("s3cret", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactShowsNameOrganizationAndTheFirstPhoneAndEmail() {
        // Two phones are given, and only the first is expected on screen.
        val contact = Barcode.ContactInfo(
            Barcode.PersonName("Ann Lee"), "Acme",
            listOf(Barcode.Phone("111"), Barcode.Phone("222")),
            listOf(Barcode.Email("ann@acme.com", null, null)), emptyList()
        )
        // raw keeps its default, so the expected text can only come from the ContactInfo value.
        val b = host(ContactResultFragment(), Barcode.TYPE_CONTACT_INFO, contact).binding
        assertEquals(
            listOf("Ann Lee", "Acme", "111", "ann@acme.com"),
            listOf(b.tvNameContent, b.tvTitleContent, b.tvPhoneContent, b.tvEmailContent).map { it.text.toString() }
        )
    }

    @Test
    fun smsShowsNumberAndMessage() {
        // The Sms value is built with the message first and the number second, and the page is
        // expected to show the number in its phone view.
        val b = host(MessageResultFragment(), Barcode.TYPE_SMS, Barcode.Sms("see you", "+4412")).binding
        assertEquals(listOf("+4412", "see you"), listOf(b.tvSmsPhone.text.toString(), b.tvMessageContent.text.toString()))
    }

    @Test
    fun eventTimesAreShownInLocalTimeAndASameDayEndAsTimeOnly() {
        // The zone is set before any page is built, so it applies to all five renders.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        fun shown(start: String?, end: String?): String {
            val event = Barcode.CalendarEvent("Party", "Cake", "Hall", Barcode.CalendarDateTime(start), Barcode.CalendarDateTime(end))
            val b = host(EventResultFragment(), Barcode.TYPE_CALENDAR_EVENT, event).binding
            assertEquals(listOf("Party", "Hall", "Cake"), listOf(b.tvEventContent, b.tvLocationContent, b.tvDescriptionContent).map { it.text.toString() })
            return b.tvDateContent.text.toString()
        }
        // A Z time is UTC, so 10:00 becomes 18:00 at GMT+08:00. An end on the same local day is
        // shown as a time only, after a dash.
        assertEquals("2024.01.01  18:00-20:30", shown("20240101T100000Z", "20240101T123000Z"))
        // An end on another day is shown with its own date, after a spaced dash.
        assertEquals("2024.01.01  18:00 - 2024.01.03  20:00", shown("20240101T100000Z", "20240103T120000Z"))
        // With no end, the date view is left empty even though a start exists.
        assertEquals("", shown("20240101T100000Z", null))
        // Times without a Z are taken as local, so 09:00 stays 09:00.
        assertEquals("2024.03.01  09:00-17:30", shown("20240301T090000", "20240301T173000"))
        // Date-only values show as midnight, and an end on the next day uses the long form.
        assertEquals("2024.03.01  00:00 - 2024.03.02  00:00", shown("20240301", "20240302"))
    }
}
