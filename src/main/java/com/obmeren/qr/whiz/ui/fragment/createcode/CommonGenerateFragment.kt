/*
 * Renders one creation form, either for a QR payload (email, phone, SMS, Instagram, Twitter,
 * Facebook, WhatsApp, Viber) or for a barcode of a chosen format, and hands the result to the
 * hosting GenerateContainerActivity. The companion factories store the type, source, social flag
 * or barcode format in arguments. initView reads them, sets hints, input types and limits, then
 * wires the view model, the listeners and a delayed keyboard. Text watchers keep the counters, the
 * overLimit flag and the area-code field in step. onGenerateClick reads that state, validates it,
 * and either builds QR text through buildContent or passes the raw barcode text on. A generate
 * request can also come from the activity-scoped GenerateViewModel, which runs the same click
 * path.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import barcode.BarcodeUtils

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.zxing.BarcodeFormat
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity

import databinding.FragmentCommonGenerateBinding

import seldador.MainHandler

import quataza.isNumeric
import quataza.toQrContent

import outcome.ToastHelper

import viewmodel.GenerateViewModel

import soltevan.hide
import soltevan.show
import soltevan.throttleDefault

import java.util.regex.Pattern

class CommonGenerateFragment : BaseFragment<FragmentCommonGenerateBinding>() {

    /**
     * Type key such as "email" or "WhatsApp"; it stays null for barcode instances, which then skip
     * every type-based branch.
     */
    private var generateType: String? = null

    /**
     * When true, the Instagram, Twitter and Facebook forms take a profile URL instead of a user
     * name or ID; only newSocialInstance can set it.
     */
    private var socialByUrl = false
    /**
     * Set by both character counters and read by onGenerateClick, which refuses to generate while
     * it is true; whichever counter updated last decides its value.
     */
    private var overLimit = false

    /**
     * Set from the stored format int in initView; a non-null value turns on the barcode hints, the
     * character filter and the barcode branch of onGenerateClick.
     */
    private var barcodeFormat: BarcodeFormat? = null

    private var startTime: Long = 0
    private var generated = false

    /**
     * Limit shown by tvTextCount for etTitleInput; setupInputForType replaces this default per
     * type or format. It is not enforced as an input filter, only reported through the counter and
     * overLimit.
     */
    private var maxLength: Int = 100

    /**
     * Limit for the SMS body field etTextInput, shown by tvCommonTitleCount.
     */
    private var maxTitleLength: Int = 900

    private var generateSource = 1

    /**
     * Scoped to the activity, so every form fragment in the same activity observes the same
     * generate event.
     */
    private val viewModel by activityViewModels<GenerateViewModel>()

    companion object {
        // Plain form for types such as "email", "phone" or "sms"; socialByUrl stays false because
        // no flag is stored.
        fun newInstance(post: String, source: Int): CommonGenerateFragment {
            val bundle = Bundle()
            bundle.putString("common_generate_type", post)
            bundle.putInt("generate_source", source)
            val fragment = CommonGenerateFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Same as newInstance, plus the flag that selects URL input for the social types.
        fun newSocialInstance(post: String, source: Int, socialByUrl: Boolean = false): CommonGenerateFragment {
            val bundle = Bundle()
            bundle.putInt("generate_source", source)
            bundle.putString("common_generate_type", post)
            bundle.putBoolean("common_generate_social_by_url", socialByUrl)
            val fragment = CommonGenerateFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Stores only the format int and no type, so generateType stays null and the form works in
        // barcode mode.
        fun newBarcodeInstance(post: Int, source: Int): CommonGenerateFragment {
            val bundle = Bundle()
            bundle.putInt("generate_source", source)
            bundle.putInt("common_generate_barcode_format", post)
            val fragment = CommonGenerateFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentCommonGenerateBinding {
        return FragmentCommonGenerateBinding.inflate(inflater, parent, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing keys give the Bundle defaults: 0, null or false.
        arguments?.also {
            generateSource = it.getInt("generate_source")
            generateType = it.getString("common_generate_type")
            barcodeFormat = BarcodeUtils.formatOf(it.getInt("common_generate_barcode_format"))
            socialByUrl = it.getBoolean("common_generate_social_by_url")
        }
        startTime = SystemClock.elapsedRealtime()

        // Order matters: setupInputForType settles maxLength and visibility before the watchers
        // installed by setupListeners start counting.
        setupInputForType()
        observeViewModel()
        setupListeners()

        scheduleKeyboardShow()
    }

    /**
     * Validates the current form and starts generation; reached from the button and from the view
     * model event, so both share these checks.
     */
    private fun onGenerateClick() {
        // WhatsApp and Viber only need a number; the title-based limit and emptiness checks below
        // do not apply to them.
        if (generateType?.lowercase() in arrayOf("whatsapp", "viber")) {
            if (binding.etInputNumber.text.isEmpty()) {
                val toast = QRWhizApplication.application.getString(R.string.generate_empty_toast)
                ToastHelper.show(toast, isCenter = false)
                return
            }
        } else {
            // While a counter is over its limit, the keyboard is reopened on the title field and
            // nothing is generated.
            if (overLimit) {
                KeyboardUtils.showSoftInput(binding.etTitleInput)
                return
            }
            if (isInputFilled().not()) {
                val toast = QRWhizApplication.application.getString(R.string.generate_empty_toast)
                ToastHelper.show(toast, isCenter = false)
                KeyboardUtils.showSoftInput(binding.etTitleInput)
                return
            }
        }

        // QR branch: the content string comes from buildContent and the title from the type,
        // falling back to an empty string for any type not listed.
        generateType?.also {
            KeyboardUtils.hideSoftInput(binding.etTitleInput)
            generated = true
            val content = buildContent()
            val generateEndTime = SystemClock.elapsedRealtime()
            val title = when (it.lowercase()) {
                "email" -> getString(R.string.generate_home_type_email)
                "phone" -> getString(R.string.generate_home_type_phone)
                "sms" -> getString(R.string.generate_home_type_sms)
                "instagram" -> getString(R.string.generate_home_type_instagram)
                "twitter" -> getString(R.string.generate_home_type_twitter)
                "facebook" -> getString(R.string.generate_home_type_facebook)
                "whatsapp" -> getString(R.string.generate_home_type_whatsapp)
                "viber" -> getString(R.string.generate_home_type_viber)
                else -> ""
            }
            // Generation is delegated only when the host is GenerateContainerActivity; in any
            // other host the click ends after hiding the keyboard.
            val activity = activity
            if (activity is GenerateContainerActivity) {
                activity.generateQrCode(content, title)
            }
        }
        // Barcode branch: the raw title text is checked for the format before saving; on failure
        // the keyboard stays up and a format error toast is shown.
        barcodeFormat?.also {
            if (BarcodeUtils.isValid(it, binding.etTitleInput.text.toString())) {
                generated = true
                KeyboardUtils.hideSoftInput(binding.etTitleInput)
                val generateEndTime = SystemClock.elapsedRealtime()
                val activity = activity
                if (activity is GenerateContainerActivity) {
                    activity.saveBarcode(it, binding.etTitleInput.text.toString())
                }
            } else {
                KeyboardUtils.showSoftInput(binding.etTitleInput)
                val toast = QRWhizApplication.application.getString(R.string.format_invalid)
                ToastHelper.show(toast, isCenter = false)
            }
        }
    }

    private fun isInputFilled(): Boolean {
        // In barcode mode any non-blank text counts; the format itself is judged later by
        // BarcodeUtils.isValid.
        if (barcodeFormat != null) {
            return !binding.etTitleInput.text.isNullOrBlank()
        } else {
            // The comparison is exact, so this two-field check runs only for the type string
            // "SMS". There, whitespace-only text counts as filled because only emptiness is
            // tested.
            if (generateType == "SMS") {
                if (binding.etTextInput.text.isEmpty()) return false
                if (binding.etTitleInput.text.isEmpty()) return false
            } else {
                if (binding.etTitleInput.text.isNullOrBlank()) return false
            }
        }
        return true
    }

    // Offers the clipboard content as a number when it is digits, optionally prefixed with '+'
    private fun showClipboardCheck() {
        // The single title field is swapped for the number-entry layout used by WhatsApp and
        // Viber.
        binding.vCommonTitleBg.visibility = View.GONE
        binding.etTitleInput.visibility = View.GONE
        binding.tvTextCount.visibility = View.GONE
        binding.clViberWhatsapp.visibility = View.VISIBLE
        // The clipboard is read 200 ms later; with an empty clipboard the paste view is left in
        // its current state.
        MainHandler.getHandler().postDelayed({
            val clip = ClipboardUtils.getText().toString()
            if (clip.isNotEmpty()) {
                // A clipboard that isNumeric rejects is still offered when it is "+" followed by
                // text that isNumeric accepts; a lone "+" is rejected by the length check.
                if (!clip.isNumeric()) {
                    if (!clip.startsWith("+") || clip.length <= 1) {
                        binding.ivPaste.hide()
                        return@postDelayed
                    }
                    if (!clip.substring(1).isNumeric()) {
                        binding.ivPaste.hide()
                        return@postDelayed
                    }
                }
                binding.ivPaste.show()
                binding.tvCommonGeneratePaste.text = clip
            }
        }, 200)
    }

    /**
     * Called when this form's page of the social pager is selected: the clipboard suggestion is
     * read again, as on a window focus change, and the input takes the keyboard.
     */
    fun refreshContent() {
        // Only the URL suggestion is refreshed here; tvCommonGeneratePaste keeps its text, unlike
        // in the window focus listener.
        val content = ClipboardUtils.getText().toString()
        if (content.isNotEmpty()) {
            binding.tvClipboardContent.text = content
        }
        KeyboardUtils.showSoftInput(binding.etTitleInput)
    }

    private fun setupListeners() {
        // The title field counts against maxLength through updateTextCount.
        binding.etTitleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    updateTextCount(it.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The SMS body field counts against maxTitleLength through updateTitleCount.
        binding.etTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    updateTitleCount(it.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.btnCommonGenerate.setOnClickListener {
            // A click for which throttleDefault returns true is dropped, so rapid taps do not
            // start generation repeatedly.
            if (it.throttleDefault()) return@setOnClickListener
            onGenerateClick()
        }
        // Returning true for DONE marks that action as consumed without generating; every other
        // action returns false.
        binding.etTitleInput.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.tvClipboardContent.setOnClickListener {
            // Copies the clipboard suggestion into the title field and places the cursor after it.
            binding.etTitleInput.setText(binding.tvClipboardContent.text.toString())
            binding.etTitleInput.setSelection(binding.tvClipboardContent.text.length)
        }
        // Keeps the area code prefixed with '+' and at most 5 characters long
        binding.etAreaCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    // Example: typing "4" into an empty field gives "+4" with the cursor after the
                    // digit. setText fires this watcher again with length 2, which only resets the
                    // 16 dip size.
                    if (it.length == 1 && it.toString() != "+") {
                        binding.etAreaCode.setText("+$it")
                        binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        binding.etAreaCode.setSelection(2)
                    } else {
                        // Above three characters the text shrinks to 13 dip. Above five it is cut
                        // to the first five, so "+123456" becomes "+1234", and the re-entered
                        // watcher then sees length 5.
                        if (it.length > 3) {
                            binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                            if (it.length > 5) {
                                binding.etAreaCode.setText(it.toString().substring(0, 5))
                                binding.etAreaCode.setSelection(5)
                            }
                        } else {
                            binding.etAreaCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.tvCommonGeneratePaste.setOnClickListener {
            // Fills the number field from the paste suggestion and moves the cursor to the end.
            binding.etInputNumber.setText(binding.tvCommonGeneratePaste.text)
            binding.etInputNumber.setSelection(binding.tvCommonGeneratePaste.length())
        }
        binding.etInputNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    // The visibility set here decides in buildContent whether an area code is
                    // prefixed. An empty number shows the area code. A number containing "+" hides
                    // it only when no area code was typed, so the number is taken as already
                    // complete. Any other number shows it again.
                    if (it.length == 0) {
                        binding.etAreaCode.visibility = View.VISIBLE
                        binding.vAresBg.visibility = View.VISIBLE
                    } else if (it.contains("+")) {
                        if (binding.etAreaCode.text.toString().isEmpty()) {
                            binding.etAreaCode.visibility = View.GONE
                            binding.vAresBg.visibility = View.GONE
                        }
                    } else {
                        if (binding.etAreaCode.visibility != View.VISIBLE) {
                            binding.etAreaCode.visibility = View.VISIBLE
                            binding.vAresBg.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.apply {
            // Fires on both focus gain and focus loss, refreshing both clipboard views with no
            // numeric check; an empty clipboard leaves the old text in place.
            root.viewTreeObserver.addOnWindowFocusChangeListener {
                val content = ClipboardUtils.getText().toString()
                if (content.isNotEmpty()) {
                    tvClipboardContent.text = content
                    tvCommonGeneratePaste.text = content
                }
            }
        }
    }

    /**
     * Maps the current inputs to a QRScanResultData and turns it into a string with toQrContent.
     */
    private fun buildContent(): String {
        var data = QRScanResultData()
        // Reads the type from arguments again, lowercased; an unknown or missing type leaves the
        // default QRScanResultData.
        when (arguments?.getString("common_generate_type")?.lowercase()) {
            "email" -> {
                data = QRScanResultData("Email", emailAddress = binding.etTitleInput.text.toString())
            }

            "phone" -> {
                data = QRScanResultData("Phone", phoneNum = binding.etTitleInput.text.toString())
            }

            "sms" -> {
                // For SMS, the title field holds the recipient number and etTextInput holds the
                // message body.
                val body = binding.etTextInput.text.toString()
                val to = binding.etTitleInput.text.toString()
                data = QRScanResultData("SMS", smsNum = to, smsContent = body)
            }

            "instagram" -> {
                data = if (socialByUrl) {
                    QRScanResultData(
                        "Instagram",
                        insURL = binding.etTitleInput.text.toString()
                    )
                } else {
                    QRScanResultData(
                        "Instagram",
                        insUserName = binding.etTitleInput.text.toString()
                    )
                }
            }

            "twitter" -> {
                data = if (socialByUrl) {
                    QRScanResultData(
                        "Twitter",
                        twitterURL = binding.etTitleInput.text.toString()
                    )
                } else {
                    QRScanResultData(
                        "Twitter",
                        twitterUserName = binding.etTitleInput.text.toString()
                    )
                }
            }

            "facebook" -> {
                data = if (socialByUrl) {
                    QRScanResultData(
                        "Facebook",
                        facebookURL = binding.etTitleInput.text.toString()
                    )
                } else {
                    QRScanResultData(
                        "Facebook",
                        facebookID = binding.etTitleInput.text.toString()
                    )
                }
            }

            "whatsapp" -> {
                // With the area code visible, its text, or its hint when the text is empty, is
                // prefixed: area code "+12" and number "3456" give "+123456". With it hidden, the
                // number is used as typed.
                data = if (binding.etAreaCode.visibility == View.VISIBLE) {
                    val areaCode = binding.etAreaCode.text.ifEmpty {
                        binding.etAreaCode.hint.toString()
                    }
                    QRScanResultData("WhatsApp", whatsAppNumber = areaCode.toString() + binding.etInputNumber.text)
                } else {
                    QRScanResultData("WhatsApp", whatsAppNumber = binding.etInputNumber.text.toString())
                }
            }

            "viber" -> {
                // Same area-code rule as for WhatsApp.
                data = if (binding.etAreaCode.visibility == View.VISIBLE) {
                    val areaCode = binding.etAreaCode.text.ifEmpty {
                        binding.etAreaCode.hint.toString()
                    }
                    QRScanResultData("Viber", viberNumber = areaCode.toString() + binding.etInputNumber.text)
                } else {
                    QRScanResultData("Viber", viberNumber = binding.etInputNumber.text.toString())
                }
            }
        }
        return data.toQrContent()
    }

    private fun setupInputForType() {
        // First pass sets hints, input types and limits for QR types; WhatsApp and Viber only
        // switch layout and keep the default maxLength of 100.
        when (generateType?.lowercase()) {
            "email" -> {
                maxLength = 200
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_email_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            "phone" -> {
                maxLength = 100
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_phone_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_PHONE
            }

            "sms" -> {
                maxLength = 100
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_sms_phone_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_PHONE
                binding.etTextInput.setHint(context?.resources?.getString(R.string.generate_sms_place_holder))
                binding.etTextInput.visibility = View.VISIBLE
                binding.tvCommonTitleCount.visibility = View.VISIBLE
            }

            "instagram" -> {
                // URL mode shows the clipboard as a tappable suggestion and allows 1000
                // characters; name mode hides it and allows 100.
                if (socialByUrl) {
                    binding.tvClipboardContent.visibility = View.VISIBLE
                    binding.tvClipboardContent.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_url_place_holder))
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    maxLength = 100
                    binding.tvClipboardContent.visibility = View.GONE
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_instagram_place_holder))
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            "twitter" -> {
                if (socialByUrl) {
                    binding.tvClipboardContent.visibility = View.VISIBLE
                    binding.tvClipboardContent.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_url_place_holder))
                } else {
                    maxLength = 100
                    binding.tvClipboardContent.visibility = View.GONE
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_twitter_place_holder))
                }
            }

            "facebook" -> {
                if (socialByUrl) {
                    binding.tvClipboardContent.visibility = View.VISIBLE
                    binding.tvClipboardContent.text = ClipboardUtils.getText().toString()
                    maxLength = 1000
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_url_place_holder))
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    maxLength = 100
                    binding.tvClipboardContent.visibility = View.GONE
                    binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_facebook_place_holder))
                    binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
            "whatsapp", "viber" -> {
                showClipboardCheck()
            }
        }
        // Second pass for barcode formats runs after the first, so its maxLength wins if both
        // apply. Fixed-length formats set their digit count; the other formats allow 1000 and hide
        // the counter.
        when (barcodeFormat) {
            BarcodeFormat.EAN_13 -> {
                maxLength = 13
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_ean13_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.EAN_8 -> {
                maxLength = 8
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_ean8_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.UPC_E -> {
                maxLength = 8
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_upc_e_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.UPC_A -> {
                maxLength = 12
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_upc_a_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            BarcodeFormat.CODE_128 -> {
                maxLength = 1000
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_code_128_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.tvTextCount.visibility = View.GONE
            }

            BarcodeFormat.CODE_93 -> {
                maxLength = 1000
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_code_93_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.tvTextCount.visibility = View.GONE
            }

            BarcodeFormat.CODE_39 -> {
                maxLength = 1000
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_code_39_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.tvTextCount.visibility = View.GONE
            }

            BarcodeFormat.CODABAR -> {
                maxLength = 1000
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_codabar_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTextCount.visibility = View.GONE
            }

            BarcodeFormat.ITF -> {
                maxLength = 1000
                binding.etTitleInput.setHint(context?.resources?.getString(R.string.generate_barcode_itf_place_holder))
                binding.etTitleInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTextCount.visibility = View.GONE
            }

            else -> {}
        }
        // Only barcode forms get a character filter; QR forms accept any input.
        barcodeFormat?.also {
            applyCharFilter(binding.etTitleInput, it)
        }
        // Written last so the initial counter shows the final maxLength, for example "0/13" for
        // EAN-13.
        binding.tvTextCount.text = "0/${maxLength}"
    }

    /**
     * Counter for the SMS body. The colour and overLimit change only while a context exists, so a
     * detached fragment leaves overLimit as it was.
     */
    private fun updateTitleCount(len: Int) {
        binding.tvCommonTitleCount.text = "$len/${maxTitleLength}"
        // Example: 901 characters shows "901/900" in the limit colour and blocks generation.
        if (len > maxTitleLength) {
            context?.also {
                binding.tvCommonTitleCount.setTextColor(
                    ContextCompat.getColor(
                        QRWhizApplication.application,
                        R.color.scan_qrcode_price_color
                    )
                )
                overLimit = true
            }
        } else {
            context?.also {
                binding.tvCommonTitleCount.setTextColor(Color.parseColor("#FFA4A9B3"))
                overLimit = false
            }
        }
    }

    /**
     * Counter for the title field. Example: with maxLength 100, 101 characters shows "101/100" in
     * the limit colour and sets overLimit whether or not a context exists.
     */
    private fun updateTextCount(len: Int) {
        binding.tvTextCount.text = "$len/${maxLength}"
        if (len > maxLength) {
            context?.also {
                binding.tvTextCount.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.scan_qrcode_price_color
                    )
                )
            }
            overLimit = true
        } else {
            // At zero length the colour is not reset, so after an over-limit text is cleared, the
            // counter keeps the limit colour until a character is typed.
            if (len != 0) {
                context?.also {
                    binding.tvTextCount.setTextColor(Color.parseColor("#FFA4A9B3"))
                }
            }
            overLimit = false
        }
    }

    // Rejects typed characters that the barcode format cannot encode
    private fun applyCharFilter(editText: EditText, post: BarcodeFormat) {
        // Fallback for formats not listed below: only '*' passes.
        var allowPattern = "[\\*]"
        when (post) {
            // ITF shares the digits-only rule with the fixed-length formats.
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_E, BarcodeFormat.UPC_A, BarcodeFormat.ITF -> {
                allowPattern = "[0-9]"
            }

            BarcodeFormat.CODE_39 -> {
                allowPattern = "[A-Z0-9\\-.\\s$/+%*]"
            }

            BarcodeFormat.CODE_93 -> {
                allowPattern = "[A-Z0-9\\-.\\s$/+%]"
            }

            BarcodeFormat.CODE_128 -> {
                allowPattern = "[\\x00-\\x7F]"
            }

            BarcodeFormat.CODABAR -> {
                allowPattern = "[0-9\\-$:/.+ABCD]"
            }

            else -> {}
        }
        // Assigning filters replaces any filters set earlier on the field.
        editText.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val pattern = Pattern.compile(allowPattern)
                val matcher = pattern.matcher(source.toString())
                if (matcher.find()) {
                    return@InputFilter null
                }
                return@InputFilter ""
            }
        )
    }

    /**
     * Opens the keyboard 500 ms after initView schedules it.
     */
    private fun scheduleKeyboardShow() {
        MainHandler.getHandler().postDelayed({
            // The match is exact, so only the type strings "WhatsApp" and "Viber" focus the number
            // field; any other value, lowercase spellings included, focuses the title field.
            if (generateType in arrayOf("WhatsApp", "Viber")) {
                KeyboardUtils.showSoftInput(binding.etInputNumber)
            } else {
                KeyboardUtils.showSoftInput(binding.etTitleInput)
            }
        }, 500)
    }

    private fun observeViewModel() {
        // Observed with the view lifecycle. Only a visible fragment reacts, so hidden pages that
        // share the view model ignore the event, and a false value is ignored too.
        viewModel.generateEvent().observe(viewLifecycleOwner) {
            if (isVisible) {
                if (it) onGenerateClick()
            }
        }
    }
}
