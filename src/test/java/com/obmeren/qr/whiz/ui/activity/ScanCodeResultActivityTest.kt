/*
 * Each test stores a barcode and its history entry in ScanBarcodeManager, starts
 * ScanCodeResultActivity, and advances the main looper past the loading phase. It then checks
 * which fragment fills resultContainer and what the title bar reads. The first test also checks
 * that back is ignored while loading and that the close icon finishes the activity. The second
 * walks a table of barcode kinds, where URLs and text are titled by the network or app they point
 * to.
 */
package com.obmeren.qr.whiz.ui.activity

import android.os.Looper
import android.view.View
import com.alphamobile.qr.whiz.R
import com.google.mlkit.vision.barcode.common.Barcode
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.fragment.qrResult.ContactResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.EmailResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.EventResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.MessageResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.PhoneResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.SocialResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.TextResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.WebsiteResultFragment
import com.obmeren.qr.whiz.ui.fragment.qrResult.WifiResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The result screen: after the non-VIP wait it shows the page of the code's kind, titled by it. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeResultActivityTest {
    /**
     * Application used to resolve the expected title strings from resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The barcode and a history entity with the same type, raw text and QR format are stored
     * before setup(), so they are in place when the activity is created; the value object given
     * last is the parsed content the pages can show.
     */
    private fun start(kind: Int, raw: String, value: Any?): ScanCodeResultActivity {
        val barcode = Barcode(Barcode.FORMAT_QR_CODE, kind, raw, null, value)
        ScanBarcodeManager.setHistory(barcode, QRHistoryEntity(valueType = kind, rawValue = raw, format = Barcode.FORMAT_QR_CODE))
        return Robolectric.buildActivity(ScanCodeResultActivity::class.java).setup().get()
    }

    /**
     * Advances the paused main looper's clock by two seconds and runs every task posted within
     * that span; the tests rely on this covering the loading phase.
     */
    private fun waitOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun wifiCodeOpensTheWifiPageAfterTheWaitAndBackIsHeldTillThen() {
        val activity = start(Barcode.TYPE_WIFI, "WIFI:S:HomeNet;T:WPA;P:s3cret;;", Barcode.WiFi("HomeNet", "s3cret"))
        assertEquals(View.VISIBLE, activity.binding.llLoading.visibility)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.resultContainer))
        // Sent through the dispatcher, as a system back press is; while loading, the activity must
        // stay open.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        waitOut()
        assertEquals(View.GONE, activity.binding.llLoading.visibility)
        assertEquals(app.getString(R.string.qrcode_type_wifi), activity.binding.tvBarTitle.text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.resultContainer) as WifiResultFragment
        assertEquals("HomeNet", page.binding.tvWifiName.text.toString())
        assertEquals("s3cret", page.binding.tvWifiPassword.text.toString())

        activity.binding.ivCloseBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theKindPicksThePageAndLinksToSocialNetworksGetTheSocialPage() {
        val contact = Barcode.ContactInfo(Barcode.PersonName("Ann Lee"), "Acme", emptyList(), emptyList(), emptyList())
        val event = Barcode.CalendarEvent("Party", "Cake", "Hall", Barcode.CalendarDateTime(null), Barcode.CalendarDateTime(null))
        // Each case pairs the barcode inputs (value type, raw text, parsed value) with the
        // expected fragment class and title. Both the instagram and example.com cases are
        // TYPE_URL, so the page is chosen from the URL itself: the instagram link gets
        // SocialResultFragment titled Instagram. Both TYPE_TEXT cases get TextResultFragment, but
        // the wa.me text is titled with the generate_home_type_whatsapp string.
        val cases = listOf(
            Triple(Barcode.TYPE_CONTACT_INFO, "BEGIN:VCARD", contact) to (ContactResultFragment::class.java to app.getString(R.string.qrcode_type_contact)),
            Triple(Barcode.TYPE_EMAIL, "mailto:a@b.c", Barcode.Email("a@b.c", "Hi", "Body")) to (EmailResultFragment::class.java to app.getString(R.string.qrcode_type_email)),
            Triple(Barcode.TYPE_PHONE, "tel:123", Barcode.Phone("123")) to (PhoneResultFragment::class.java to app.getString(R.string.qrcode_type_phone)),
            Triple(Barcode.TYPE_SMS, "smsto:123:hi", Barcode.Sms("hi", "123")) to (MessageResultFragment::class.java to app.getString(R.string.qrcode_type_message)),
            Triple(Barcode.TYPE_URL, "https://www.instagram.com/acme", Barcode.UrlBookmark("https://www.instagram.com/acme")) to (SocialResultFragment::class.java to "Instagram"),
            Triple(Barcode.TYPE_URL, "https://example.com", Barcode.UrlBookmark("https://example.com")) to (WebsiteResultFragment::class.java to app.getString(R.string.qrcode_type_website)),
            Triple(Barcode.TYPE_CALENDAR_EVENT, "BEGIN:VEVENT", event) to (EventResultFragment::class.java to app.getString(R.string.qrcode_type_event)),
            Triple(Barcode.TYPE_TEXT, "https://wa.me/whatsapp/123", null) to (TextResultFragment::class.java to app.getString(R.string.generate_home_type_whatsapp)),
            Triple(Barcode.TYPE_TEXT, "plain words", null) to (TextResultFragment::class.java to app.getString(R.string.qrcode_type_text)),
        )
        // Each case overwrites the manager's barcode and starts an activity of its own.
        for ((code, expected) in cases) {
            val activity = start(code.first, code.second, code.third)
            waitOut()
            val page = activity.supportFragmentManager.findFragmentById(R.id.resultContainer)
            // The raw text is the failure message, and class and title are compared as one pair,
            // so a mismatch names the case and shows both.
            assertEquals(code.second, expected, page?.javaClass to activity.binding.tvBarTitle.text.toString())
            // The clProductResult area stays hidden for all of these kinds.
            assertEquals(View.GONE, activity.binding.clProductResult.visibility)
        }
    }
}
