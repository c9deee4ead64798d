/*
 * Round-trips QRScanResultData through toQrContent and parseQr for each kind, then checks the
 * social link builders, a hand-written WiFi string, and BarcodeBitmaps, decoding a generated QR
 * image with ZXing's QRCodeReader. Several values contain ';' or ':', so the builder and parser
 * must keep separators inside values apart from field separators.
 */
package quataza

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrParserTest {

    @Test
    fun eachKindIsBuiltAndParsedBack() {
        val kinds = listOf(
            QRScanResultData("Website", websiteUrl = "https://example.org/a?b=1"),
            QRScanResultData("Text", text = "plain words"),
            QRScanResultData("Phone", phoneNum = "+15551234"),
            QRScanResultData("Email", emailAddress = "a@b.org"),
            QRScanResultData("SMS", smsNum = "5551234", smsContent = "hi: there"),
            QRScanResultData("WiFi", wifiName = "home;net", wifiPassword = "p:w", wifiEncryptionType = "WPA", wifiHasHide = true),
            QRScanResultData(
                "Event", eventTitle = "Meet", eventDescription = "Agenda", eventLocation = "Room 1",
                eventTimeStart = "20240105T100000", eventTimeEnd = "20240105T110000"
            )
        )
        for (data in kinds) {
            // parseQr may set a title the source lacks, so the parsed title is copied into the
            // original and all other fields must match exactly.
            val parsed = data.toQrContent().parseQr()
            assertEquals(data.type, parsed.type)
            assertEquals(data.copy(title = parsed.title), parsed)
        }

        // Contact is checked field by field rather than as a whole, because its parsed phone only
        // has to start with 555 and may carry more.
        val card = QRScanResultData(
            "Contact", contactName = "Ann Lee", contactCompany = "Acme", contactTitle = "CTO",
            contactWebsite = "acme.org", contactPhone = "555", contactEmail = "ann@acme.org", contactAddress = "Main St"
        ).toQrContent().parseQr()
        assertEquals(listOf("Contact", "Ann Lee", "Acme", "CTO", "acme.org"),
            listOf(card.type, card.contactName, card.contactCompany, card.contactTitle, card.contactWebsite))
        assertTrue(card.contactPhone!!.startsWith("555"))
    }

    @Test
    fun socialKindsBecomeTheirLinks() {
        assertEquals("https://www.facebook.com/profile.php?id=42", QRScanResultData("Facebook", facebookID = "42").toQrContent())
        assertEquals("https://twitter.com/ann", QRScanResultData("Twitter", twitterURL = "ann").toQrContent())
        assertEquals("https://www.instagram.com/ann", QRScanResultData("Instagram", insUserName = "ann").toQrContent())
        // WhatsApp and Viber links are checked only with their own recognizers, not against a
        // fixed URL.
        assertTrue(QRScanResultData("WhatsApp", whatsAppNumber = "1").toQrContent().isWhatsAppUrl())
        assertTrue(QRScanResultData("Viber", viberNumber = "1").toQrContent().isViberUrl())
        assertFalse("https://example.org".isFacebookUrl())
        // A bare mailto: with no address falls back to the Text kind.
        assertEquals("Text", "mailto:".parseQr().type)
    }

    @Test
    fun anOpenWifiWithoutAPasswordFieldHasAnEmptyPassword() {
        // With no P field at all, the password comes back empty, not null.
        val parsed = "WIFI:S:cafe;T:nopass;;".parseQr()
        assertEquals(listOf("WiFi", "cafe", ""), listOf(parsed.type, parsed.wifiName, parsed.wifiPassword))
    }

    @Test
    fun qrBitmapDecodesToItsText() {
        val bitmap = BarcodeBitmaps.createQrCode("WIFI:T:WPA;S:home;P:pw;H:false;", 200, 200)
        val pixels = IntArray(200 * 200)
        // Pixels are copied out as ARGB ints, the form RGBLuminanceSource takes, and
        // HybridBinarizer turns them into the black-and-white matrix the reader decodes.
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(200, 200, pixels)))
        assertEquals("WIFI:T:WPA;S:home;P:pw;H:false;", QRCodeReader().decode(image).text)
        // Empty content gives a null bitmap.
        assertEquals(null, BarcodeBitmaps.createQrCode("", 200, 200))
        // formatFromFlag turns the flag 0x40 into a format; the test only checks that
        // encodeBarcode then returns an ARGB_8888 bitmap.
        assertEquals(Bitmap.Config.ARGB_8888, BarcodeBitmaps.encodeBarcode("12345670", BarcodeBitmaps.formatFromFlag(0x40), 200, 50).config)
    }
}
