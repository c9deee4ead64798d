/*
 * Fills and submits the create forms of GenerateContainerActivity as a user would, then decodes
 * the drawn bitmap with ZXing and checks the saved history row. open passes either a kind as the
 * generate_type extra or a barcode format's ordinal as generate_barcode_source. form reaches the
 * binding of the fragment in the container, and made polls the activity's private qrBitmap field
 * until a code is drawn. The tests cover the Wi-Fi form, reaching that form from the create
 * screen's grid, every QR kind, every barcode format, and refusals of empty or malformed input,
 * which must leave history unchanged.
 */
package com.obmeren.qr.whiz.ui.createcode

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ClipboardUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.ui.activity.CodeActivity
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateCodeActivity
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity
import com.obmeren.qr.whiz.ui.fragment.createcode.GenerateQRCodeMoreFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.TextGenerateFragment
import fenlemex.QRHistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The create job: a form of GenerateContainerActivity filled and made, as a user does it. */
@RunWith(RobolectricTestRunner::class)
class CreateCodeTest {

    /**
     * Either extra may be left out; the refusal test opens one form with only a barcode format.
     */
    private fun open(type: String? = null, barcode: BarcodeFormat? = null): GenerateContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenerateContainerActivity::class.java)
        type?.let { intent.putExtra("generate_type", it) }
        barcode?.let { intent.putExtra("generate_barcode_source", it.ordinal) }
        val activity = Robolectric.buildActivity(GenerateContainerActivity::class.java, intent).setup().get()
        // Idling lets the form fragment attach before form() looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun GenerateContainerActivity.form(): ViewBinding =
        (supportFragmentManager.findFragmentById(R.id.fl_generate_container) as BaseFragment<*>).binding

    /** Waits for the row insert (Room's own thread) and the drawing it starts; null if nothing was made. */
    private fun GenerateContainerActivity.made(): Bitmap? {
        // qrBitmap is private, so it is read by reflection, and it stays null until a code is
        // drawn.
        val field = GenerateContainerActivity::class.java.getDeclaredField("qrBitmap").apply { isAccessible = true }
        // 200 tries with 10 ms sleeps allow about 2 s for the row insert and the drawing that
        // follows it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (field.get(this) as Bitmap?)?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // MultiFormatReader tries every supported format, so one decoder serves both the QR and
        // the barcode tests. It throws if no code is found.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    /**
     * getAll is a suspend call, and wrapping it lets the tests read history synchronously.
     */
    private fun history(): List<QRHistoryEntity> = runBlocking { QRHistoryRepository.getAll() }

    @Test
    fun wifiFormMakesACodeThatDecodesBackAndIsKeptInHistory() {
        val activity = open("WiFi")
        val form = activity.form() as dallatix.FragmentWifiGenerateBinding
        form.etWifiName.setText("Home")
        form.etWifiPassword.setText("secret")
        form.btnWifiGenerate.performClick()

        // The expected content has WPA/WPA2 security, the entered name and password, and a
        // not-hidden flag.
        val content = "WIFI:T:WPA/WPA2;S:Home;P:secret;H:false;"
        assertEquals(content, decode(activity.made()!!))
        val row = history().single { it.rawValue == content }
        // createType 1 is also what the history tests expect for a created code.
        assertEquals(listOf(content, "WiFi", 256, 1), listOf(row.rawValue, row.coverName, row.format, row.createType))
    }

    @Test
    fun aWifiCodeIsCreatedFromTheCreateScreen() {
        val home = Robolectric.buildActivity(GenerateCodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val grid = home.supportFragmentManager.fragments.filterIsInstance<GenerateQRCodeMoreFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_generate_home_more)
        // Scrolling first makes the RecyclerView bind position 10; without it,
        // findViewHolderForAdapterPosition below would return null.
        grid.scrollToPosition(10) // Wi-Fi, the 11th of the 13 kinds
        shadowOf(Looper.getMainLooper()).idle()
        grid.findViewHolderForAdapterPosition(10)!!.itemView.performClick()

        // Clicking a kind only queues an intent, so the form activity is built from that intent
        // here.
        val form = Robolectric.buildActivity(GenerateContainerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (form.form() as dallatix.FragmentWifiGenerateBinding).apply {
            etWifiName.setText("Cafe")
            etWifiPassword.setText("latte")
            btnWifiGenerate.performClick()
        }
        val content = "WIFI:T:WPA/WPA2;S:Cafe;P:latte;H:false;"
        assertEquals(content, decode(form.made()!!))
        // After making the code, the form starts CodeActivity.
        assertEquals(CodeActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
        assertEquals(1, history().single { it.rawValue == content }.createType)
    }

    /**
     * common opens the shared form used by several QR kinds and by barcodes, applies fill to its
     * binding, then presses generate.
     */
    private fun common(type: String?, barcode: BarcodeFormat? = null, fill: databinding.FragmentCommonGenerateBinding.() -> Unit) =
        open(type, barcode).also {
            (it.form() as databinding.FragmentCommonGenerateBinding).apply { fill(); btnCommonGenerate.performClick() }
        }

    @Test
    fun eachQrKindIsMadeFromItsForm() {
        val instagram = open("Instagram")
        // Instagram's container holds a fragment whose form is its first child fragment, not the
        // container's own binding.
        val pager = instagram.supportFragmentManager.findFragmentById(R.id.fl_generate_container)!!
        (pager.childFragmentManager.fragments.first() as BaseFragment<*>).binding
            .let { it as databinding.FragmentCommonGenerateBinding }
            .apply { etTitleInput.setText("ann"); btnCommonGenerate.performClick() }
        val made = listOf(
            instagram,
            common("WhatsApp") { etAreaCode.setText("+44"); etInputNumber.setText("7700900") },
            common("SMS") { etTitleInput.setText("5551234"); etTextInput.setText("hi") },
            common("Email") { etTitleInput.setText("a@b.org") },
            common("Phone") { etTitleInput.setText("5551234") },
            open("Text").also {
                (it.form() as dallatix.FragmentTextGenerateBinding).apply { etTextInput.setText("plain"); btnTextGenerate.performClick() }
            },
            open("Text").also {
                // The clipboard is filled before the clipboard-mode TextGenerateFragment replaces
                // the form. Generate is then pressed with nothing typed, so the expected "copied"
                // can only come from the clipboard.
                ClipboardUtils.copyText("copied")
                it.supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_generate_container, TextGenerateFragment.newInstance(1, isFromClipboard = true)).commitNow()
                (it.form() as dallatix.FragmentTextGenerateBinding).btnTextGenerate.performClick()
            },
            open("Website").also {
                (it.form() as dallatix.FragmentWebsiteGenerateBinding).apply {
                    // The site is entered without a scheme, and the expected decode keeps it
                    // exactly as typed.
                    etWebsiteInput.setText("www.example.org"); btnWebsiteGenerate.performClick()
                }
            },
            open("Contact").also {
                (it.form() as dallatix.ContactsGenerateBinding).apply { etName.setText("Ann"); btnGenerate.performClick() }
            },
            open("Event").also {
                (it.form() as dallatix.FragmentEventGenerateBinding).apply {
                    // With all day checked, the expected event starts at 00:00:00 and ends at
                    // 23:59:00 of the given days.
                    etEventTitle.setText("Meet"); cbAllDayEvent.isChecked = true
                    // The dates are set on the labels themselves with dashes; the expected event
                    // carries them without dashes.
                    tvEventStartDate.text = "2024-03-01"; tvEventEndDate.text = "2024-03-02"
                    btnEventGenerate.performClick()
                }
            }
        ).map { decode(it.made()!!) }
        // Empty vCard fields stay as bare keys, so the expected card lists every field.
        val card = "BEGIN:VCARD\nVERSION:2.0\nN:Ann\nORG:\nADR:\nTEL:\nEMAIL:\nURL:\nTITLE:\nEND:VCARD"
        val event = "BEGIN:VCALENDAR\nVERSION:2.0\nBEGIN:VEVENT\nDTSTART:20240301T000000\nDTEND:20240302T235900\n" +
            "SUMMARY:Meet\nDESCRIPTION:\nLOCATION:\nEND:VEVENT\nEND:VCALENDAR"
        // The order follows the made list, so the two Text entries give the typed text and then
        // the clipboard text.
        assertEquals(listOf("https://www.instagram.com/ann", "whatsapp://send?phone=+447700900", "smsto:5551234:hi",
            "mailto:a@b.org", "tel:5551234", "plain", "copied", "www.example.org", card, event), made)
    }

    @Test
    fun eachBarcodeFormatIsMadeFromItsForm() {
        // linkedMapOf keeps insertion order, so the made list lines up with samples.values.
        val samples = linkedMapOf(
            BarcodeFormat.EAN_13 to "590123412345", BarcodeFormat.EAN_8 to "96385074", BarcodeFormat.UPC_E to "01234565",
            BarcodeFormat.UPC_A to "036000291452", BarcodeFormat.CODE_128 to "Create-128", BarcodeFormat.CODE_93 to "CODE93",
            BarcodeFormat.CODE_39 to "CODE39", BarcodeFormat.CODABAR to "40156", BarcodeFormat.ITF to "123456"
        )
        val made = samples.map { (format, text) -> decode(common(null, format) { etTitleInput.setText(text) }.made()!!) }
        // The EAN-13 sample has 12 digits, and its decode carries a thirteenth check digit, 7
        // here. Every other format is expected to decode to its input exactly.
        assertEquals(samples.values.toList().let { listOf("5901234123457") + it.drop(1) }, made)
        val ean = history().single { it.rawValue == "590123412345" }
        // The row is found by the 12 typed digits, so history keeps the input without the check
        // digit.
        assertEquals(listOf("Barcode", 32, 32), listOf(ean.coverName, ean.format, ean.valueType))
    }

    @Test
    fun emptyOrMalformedFieldIsRefusedWithTheFormsToast() {
        // Existing rows are counted first, and the refused attempts must add none.
        val kept = history().size
        val text = open("Text")
        (text.form() as dallatix.FragmentTextGenerateBinding).btnTextGenerate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing generate with an empty text field shows generate_empty_toast.
        assertEquals(text.getString(R.string.generate_empty_toast), ShadowToast.getTextOfLatestToast())

        val ean = open(barcode = BarcodeFormat.EAN_13)
        (ean.form() as databinding.FragmentCommonGenerateBinding).apply {
            // These thirteen digits differ from the valid 5901234123457 only in the last digit,
            // and the form rejects them with format_invalid.
            etTitleInput.setText("5901234123458")
            btnCommonGenerate.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ean.getString(R.string.format_invalid), ShadowToast.getTextOfLatestToast())
        // Neither refused form drew a bitmap, and each made call waits its full 2 s before
        // returning null.
        assertNull(text.made() ?: ean.made())
        assertEquals(kept, history().size)
    }
}
