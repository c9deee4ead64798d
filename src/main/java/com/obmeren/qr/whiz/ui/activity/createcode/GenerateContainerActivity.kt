/*
 * Hosts the screen for creating a code. It reads intent extras to pick one of two paths: a barcode
 * form chosen by a numeric source, or a typed form such as Website or WiFi, with a matching header
 * label. Forms call generateQrCode or saveBarcode. Either one builds a GenerateBean for
 * handleData, which fills historyEntity and inserts it through DBViewModel, or loads a record by
 * id when the action is not 3. LiveData observers turn the stored record into a bitmap, and
 * barcodeDetect scans that bitmap with ML Kit. On a hit, it may rename the record's coverName and
 * update it, then hands the barcode to ScanBarcodeManager, opens CodeActivity and finishes.
 */
package com.obmeren.qr.whiz.ui.activity.createcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import barcode.BarcodeUtils

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.camera_analyze.BarcodeScannerDetector
import com.obmeren.qr.whiz.base.BaseActivity
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import com.obmeren.qr.whiz.ui.activity.CodeActivity
import com.obmeren.qr.whiz.ui.fragment.createcode.CommonGenerateFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.ContactsGenerateFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.EventGenerateFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.SocialPlatformsGeneratePagerFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.TextGenerateFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.WebsiteGenerateFragment
import com.obmeren.qr.whiz.ui.fragment.createcode.WifiGenerateFragment
import com.obmeren.qr.whiz.viewModel.DBViewModel

import dallatix.ActivityGenerateContainerBinding

import java.util.Locale

import kotlinx.coroutines.launch

import model.GenerateBean

import quataza.BarcodeBitmaps
import quataza.QrCodeGenerator
import quataza.isFacebookUrl
import quataza.isInstagramUrl
import quataza.isTwitterUrl
import quataza.isViberUrl
import quataza.isWhatsAppUrl
import quataza.parseQr
import quataza.qrTypeName

class GenerateContainerActivity :
    BaseActivity<ActivityGenerateContainerBinding>() {
    /**
     * Activity-scoped store for insert, query and update. Its insertedId and historyItem LiveData
     * drive the rendering step in handleData.
     */
    private val viewModel by viewModels<DBViewModel>()

    /**
     * Holds the last image built by an observer; it is only passed on to barcodeDetect.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * One record reused for the whole screen. handleData writes into it, the historyItem observer
     * replaces it, and barcodeDetect changes its coverName before updating.
     */
    private var historyEntity = QRHistoryEntity()
    /**
     * Set only by showBarcodeFragment and read by handleData as the saved format for non-QR value
     * types. On the typed path, or for an unlisted format, it stays 0.
     */
    private var formatCode = 0
    /**
     * First result from the last successful scan; navigation forwards it to ScanBarcodeManager.
     */
    private var barcode: Barcode? = null
    private var manualInput = false
    /**
     * Guards handleData so each LiveData gets only one observer on this activity.
     */
    private var observersAdded = false
    /**
     * The QR branch reads historyEntity.rawValue directly with a margin of 1. Other formats use
     * content. Both callers pass historyEntity.rawValue as content, so each branch renders the
     * same text.
     */
    private  fun generateBitmap(content: String, barcodeFormat: BarcodeFormat): Bitmap? {
        return if (barcodeFormat == BarcodeFormat.QR_CODE) {
            val builder = QrCodeGenerator()
            builder.content = historyEntity.rawValue
            builder.margin = 1
            builder.createQrCode()
        } else {
            val builder = QrCodeGenerator()
            builder.content = content
            builder.generate(barcodeFormat)
        }
    }
    /**
     * Marks the request as a new insert (action 3) with source 11. The value type is not set on
     * the bean, so historyEntity takes GenerateBean's default, QR (256).
     */
    fun generateQrCode(qrStr: String, codeTitle: String) {
        manualInput = true
        val bean = GenerateBean()
        bean.setTitle(codeTitle)
        bean.setAction(3)
        bean.setContent(qrStr)
        bean.setSource(11)
        handleData(bean)
    }
    /**
     * Hides the keyboard when a press lands outside the focused EditText. The event is still
     * passed to super, so the tapped view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A null or non-EditText focus makes isOutsideEditText return false, so the keyboard
            // is left alone.
            if (isOutsideEditText(currentFocus, ev))
                KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun inflateBinding(): ActivityGenerateContainerBinding {
        return ActivityGenerateContainerBinding.inflate(layoutInflater)
    }
    override fun initView(savedInstanceState: Bundle?) {
        initViews()
    }
    private fun initViews() {
        // Paints the status bar white. The next line pushes the root down by the bar's height so
        // the layout sits below it.
        BarUtils.setStatusBarColor(
            this,
            resources.getColor(R.color.white)
        )
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // Defaults to 1 when the extra is absent. It is forwarded unchanged to whichever fragment
        // is shown.
        val source = intent.getIntExtra("generate_source", 1)
        // A missing or blank title becomes an empty string.
        setTitle(
            intent.getStringExtra("generate_type_title").let {
                if (it.isNullOrBlank()) {
                    ""
                } else {
                    it
                }
            }
        )
        // A missing or blank type selects the barcode path, where a missing barcode source
        // defaults to -1.
        intent.getStringExtra("generate_type").let {
            if (it.isNullOrBlank()) {
                val barcodeSource = intent.getIntExtra("generate_barcode_source", -1)
                showBarcodeFragment(source, barcodeSource)
            } else {
                showGenerateFragment(source, it)
            }
        }

        binding.backButton
            .setOnClickListener {
                finish()
            }
    }
    private fun showBarcodeFragment(source: Int, barcodeSource: Int) {
        // A format not listed below falls to the empty else branch. formatCode then stays 0 and
        // tvCreateType keeps its text, but the fragment is still shown.
        val barcodeFormat = BarcodeUtils.formatOf(barcodeSource)
        when (barcodeFormat) {
            BarcodeFormat.EAN_13 -> {
                // These codes equal ML Kit's Barcode FORMAT_* constants, e.g. EAN_13 is 32. The
                // label "EAN_13" becomes "EAN 13" once underscores are replaced.
                formatCode = 32
                binding.tvCreateType.text =
                    BarcodeFormat.EAN_13.toString()
                        .replace("_", " ")
            }

            BarcodeFormat.EAN_8 -> {
                formatCode = 64
                binding.tvCreateType.text =
                    BarcodeFormat.EAN_8.toString()
                        .replace("_", " ")
            }

            BarcodeFormat.UPC_E -> {
                formatCode = 1024
                binding.tvCreateType.text = BarcodeFormat.UPC_E.toString()
                    .replace("_", " ")
            }

            BarcodeFormat.UPC_A -> {
                formatCode = 512
                binding.tvCreateType.text = BarcodeFormat.UPC_A.toString()
                    .replace("_", " ")
            }

            BarcodeFormat.CODE_128 -> {
                formatCode = 1
                binding.tvCreateType.text = BarcodeFormat.CODE_128.toString()
                    .replace("_", " ")
            }

            BarcodeFormat.CODE_93 -> {
                formatCode = 4
                binding.tvCreateType.text = BarcodeFormat.CODE_93.toString()
                    .replace("_", " ")
            }

            BarcodeFormat.CODE_39 -> {
                formatCode = 2
                binding.tvCreateType.text = BarcodeFormat.CODE_39.toString()
                    .replace("_", " ")
            }

            // CODABAR and ITF have no underscore, so their enum names are shown as they are.
            BarcodeFormat.CODABAR -> {
                formatCode = 8
                binding.tvCreateType.text = BarcodeFormat.CODABAR.toString()
            }

            BarcodeFormat.ITF -> {
                formatCode = 128
                binding.tvCreateType.text = BarcodeFormat.ITF.toString()
            }

            else -> {}
        }
        // replace drops any fragment already in the container, so only one form is ever shown.
        val fragment: Fragment = CommonGenerateFragment.newBarcodeInstance(
            barcodeSource,
            source
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_generate_container, fragment)
            .commit()
    }
    private fun showGenerateFragment(source: Int, type: String) {
        // Both the extra and each label are lowercased with Locale.ROOT, so matching ignores case:
        // "WIFI" and "wifi" both reach the WiFi branch. Fragments still receive the type in its
        // original case.
        val fragment = when (type.lowercase(Locale.ROOT)) {
            "Website".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_website)
                WebsiteGenerateFragment.newInstance(source)

            }

            "Text".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_text)
                TextGenerateFragment.newInstance(source)
            }

            "Phone".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_phone)
                // Phone, SMS and Email share CommonGenerateFragment, which tells them apart by the
                // type string.
                CommonGenerateFragment.newInstance(
                    type,
                    source
                )

            }

            "SMS".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_sms)
                CommonGenerateFragment.newInstance(
                    type,
                    source
                )
            }

            "Email".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_email)
                CommonGenerateFragment.newInstance(
                    type,
                    source
                )
            }

            "WiFi".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_wifi)
                WifiGenerateFragment.newInstance(
                    type,
                    source
                )
            }

            "Contact".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_contact)
                ContactsGenerateFragment.newInstance(
                    type,
                    source
                )
            }

            "Event".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_event)
                EventGenerateFragment.newInstance(source)
            }

            "Instagram".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_instagram)
                // Instagram, Facebook and Twitter share the pager fragment, keyed by type.
                SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    source
                )
            }

            "Facebook".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_facebook)
                SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    source
                )
            }

            "Twitter".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_twitter)
                SocialPlatformsGeneratePagerFragment.newInstance(
                    type,
                    source
                )
            }

            "Viber".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_viber)
                // Viber and WhatsApp use the social variant of CommonGenerateFragment with the
                // flag set to false.
                CommonGenerateFragment.newSocialInstance(type, source, false)
            }

            "WhatsApp".lowercase(Locale.ROOT) -> {
                binding.tvCreateType
                    .text = getString(R.string.generate_home_type_whatsapp)
                CommonGenerateFragment.newSocialInstance(type, source, false)
            }

            else -> {
                // An unrecognized type shows an empty Fragment and leaves the header label
                // unchanged.
                Fragment()
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_generate_container, fragment)
            .commit()
    }
    /**
     * Compares the touch's raw screen point with the view's on-screen rectangle. For an EditText
     * at (100, 200) sized 300×50, a touch is inside only when 100 < x < 400 and 200 < y < 250.
     * Because the tests are strict, x = 100 counts as outside. Any view that is not an EditText
     * yields false.
     */
    private fun isOutsideEditText(dest: View?, event: MotionEvent) : Boolean {
        var isOutside = false
        if (dest is EditText) {
            val location = intArrayOf(0, 0)
            dest.getLocationOnScreen(location)
            val l = location[0]
            val t = location[1]
            val b = t + dest.getHeight()
            val r = l + dest.getWidth()
            isOutside =
                !(event.rawX > l && event.rawX < r && event.rawY > t && event.rawY < b)
        }
        return isOutside
    }
    private fun handleData(bean: GenerateBean) {
        // Action 3 inserts a new record; any other action loads an existing one by id through
        // historyItem.
        if (bean.getAction() == 3) {
            // The id is cleared before each insert. The stored id comes back later through the
            // insertedId observer.
            historyEntity.id = 0
            historyEntity.valueType = bean.getValueType()
            val rawValue = bean.getContent()
            // Null content skips the insert, but the observers below are still registered.
            if (rawValue != null) {
                historyEntity.createDate = System.currentTimeMillis()
                // The parsed type becomes the cover name. It is replaced by "Barcode" whenever the
                // value type is not 256.
                val type = rawValue.parseQr().type
                historyEntity.coverName = type
                historyEntity.rawValue = rawValue
                if (historyEntity.valueType != 256) {
                    historyEntity.coverName = "Barcode"
                }
                // A 256 value type saves format 256; anything else saves formatCode. For example,
                // a save from the EAN 8 screen records 64.
                historyEntity.format =
                    if (historyEntity.valueType == 256) 256 else formatCode
                lifecycleScope.launch {
                    // createType is set inside the coroutine, just before the insert runs.
                    historyEntity.createType = 1
                    viewModel.insertHistory(historyEntity)
                }
            }
        } else {
            lifecycleScope.launch {
                viewModel.queryHistoryById(bean.getId())
            }
        }
        // Observers are added only on the first handleData call and serve every later call.
        if (observersAdded) return
        observersAdded = true
        // Fires when an insert reports its id. It renders the stored text in the format derived
        // from valueType, then scans that image.
        viewModel.insertedId.observe(this) {
            historyEntity.id = it
            qrBitmap = generateBitmap(
                historyEntity.rawValue,
                BarcodeBitmaps.formatFromFlag(historyEntity.valueType)
            )
            qrBitmap?.let { it1 -> barcodeDetect(it1) }
        }
        // Replaces the whole record with the loaded one, so later coverName changes and updates
        // act on that row.
        viewModel.historyItem.observe(this) {
            historyEntity = it
            qrBitmap = generateBitmap(
                historyEntity.rawValue,
                BarcodeBitmaps.formatFromFlag(historyEntity.valueType)
            )
            qrBitmap?.let { it1 -> barcodeDetect(it1) }
        }
    }
    /**
     * Same insert flow as generateQrCode, but with no title. The value type is derived from the
     * chosen format, which steers handleData to "Barcode" and formatCode.
     */
    fun saveBarcode(barcodeFormat: BarcodeFormat, content: String){
        manualInput = true
        val bean = GenerateBean()
        bean.setAction(3)
        bean.setContent(content)
        bean.setValueType(BarcodeUtils.toValueType(barcodeFormat))
        bean.setSource(11)
        handleData(bean)
    }

    /**
     * The keyboard is hidden after the default back handling has run.
     */
    override fun  onBackPressed(){
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Draws the source at the top-left of a new 800×800 image. A larger source is cropped at the
     * edges; a smaller one leaves the rest of the image transparent.
     */
    private fun copyTo800Bitmap(sourceBmp: Bitmap):Bitmap{
        val tarBmp = Bitmap.createBitmap(800,800, Bitmap.Config.ARGB_8888)//800个像素，800个像素，RGB_565一个像素用到2个字节 RGB_888一个像素用到3个字节 ARGB_8888一个像素用到4个字节
        val canvas= Canvas(tarBmp)
        canvas.drawBitmap(sourceBmp,0f,0f,null)
        canvas.save()
        canvas.restore()
        return tarBmp
    }
    private  fun barcodeDetect(
        bitmap:Bitmap
    ){
        // The image is passed with rotation 0, matching the upright bitmap that was just drawn.
        val image = InputImage.fromBitmap(copyTo800Bitmap(bitmap),0)
        val scanner = BarcodeScannerDetector.detector
        // Scanning runs asynchronously and results arrive in the listeners. A failure is ignored
        // and leaves the screen as it is.
        scanner.process(image)
            .addOnSuccessListener {
                // When nothing is detected, nothing happens: no update and no navigation.
                if(it.isNotEmpty()){
                    barcode = it.first()
                    // The checks run in order and only the first match renames and updates the
                    // record. "Product" becomes "Book" when the scanner reports Book; otherwise
                    // rawValue is tested against Facebook, Twitter, Instagram, Viber, then
                    // WhatsApp.
                    if (barcode?.valueType.qrTypeName() == "Book" && historyEntity.coverName == "Product"){
                        historyEntity.coverName = barcode!!.valueType.qrTypeName()
                       lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }else if (historyEntity.rawValue.isFacebookUrl()){
                        historyEntity.coverName = "Facebook"
                        lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }else if (historyEntity.rawValue.isTwitterUrl()){
                        historyEntity.coverName = "Twitter"
                        lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }else if (historyEntity.rawValue.isInstagramUrl()){
                        historyEntity.coverName = "Instagram"
                        lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }else if (historyEntity.rawValue.isViberUrl()){
                        historyEntity.coverName = "Viber"
                        lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }else if (historyEntity.rawValue.isWhatsAppUrl()){
                        historyEntity.coverName = "WhatsApp"
                        lifecycleScope.launch {
                            viewModel.updateHistory(historyEntity)
                        }
                    }
                    // Navigation runs whether or not a rename happened. The barcode is published
                    // through ScanBarcodeManager before CodeActivity starts with entrance
                    // "create", and then this activity finishes.
                    lifecycleScope.launch {
                        barcode?.let {
                            ScanBarcodeManager.setBarcode(it)
                            val intent = Intent(this@GenerateContainerActivity, CodeActivity::class.java)
                            intent.putExtra("entrance","create")
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }.addOnFailureListener {}
    }

}
