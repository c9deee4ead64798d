/*
 * Collects seven contact fields, keeps a running total of their combined length against a cap, and
 * on the generate button packs them into a QRScanResultData of type "Contact". That object is
 * turned into QR content with toQrContent and handed to the hosting GenerateContainerActivity.
 * newInstance stores the type and source in arguments, and initView reads them back. Every field's
 * watcher calls updateCharCount, which is the only writer of isOverLimit and isInputValid. The
 * click handler reads those flags, so a click does nothing until at least one edit has run
 * updateCharCount with a total between 1 and the cap.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.KeyboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity

import androidx.core.content.ContextCompat

import quataza.toQrContent

import dallatix.ContactsGenerateBinding

import seldador.MainHandler

/**
 * @description 联系方式生成，手机、邮箱、地址、网址
 */
class ContactsGenerateFragment : BaseFragment<ContactsGenerateBinding>() {

    companion object {
        /**
         * The argument keys written here must match the ones initView reads, or generateType and
         * source silently keep their defaults.
         */
        fun newInstance(type: String, source: Int): ContactsGenerateFragment {
            val args = Bundle()
            val fragment = ContactsGenerateFragment()
            args.putString("common_generate_type", type)
            args.putInt("generate_source", source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when the argument is missing, and generateType.toString() then passes the text
     * "null" to generateQrCode.
     */
    private var generateType: String? = null

    /**
     * The cap applies to the sum of all seven fields, not to each field on its own.
     */
    private val maxLength = 1000
    /**
     * Becomes true only when updateCharCount finds the total above maxLength, and that blocks the
     * click handler.
     */
    private var isOverLimit: Boolean = false
    private var hasGenerated = false
    private var startTime: Long = 0
    /**
     * Starts false, so the generate click is ignored until some field has been edited to a
     * non-empty total within the cap.
     */
    private var isInputValid = false
    /**
     * The default 1 only survives when arguments is null; if arguments exist without the key,
     * Bundle.getInt returns 0.
     */
    private var source = 1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContactsGenerateBinding {
        return ContactsGenerateBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, generateType stays null and source stays 1.
        arguments?.let {
            generateType = it.getString("common_generate_type")
            source = it.getInt("generate_source")
        }
        setupViews()
        setupTextWatchers()
        startTime = SystemClock.elapsedRealtime()
        // Runs 500 ms later on the main handler and focuses etName for the soft keyboard; binding
        // is read when the callback fires, not when it is posted.
        MainHandler.getHandler().postDelayed({
            KeyboardUtils.showSoftInput(binding.etName)
        }, 500L)
    }

    private fun setupViews() {
    }

    private fun setupTextWatchers() {
        binding.etName.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only the name field toggles the button, so a blank or whitespace-only name
                // disables it even if other fields have text.
                binding.btnGenerate.isEnabled = editable?.isNotBlank() == true
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etTitle.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etCompany.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etPhone.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etEmail.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etAddress.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        binding.etWebsite.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCharCount()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
        })
        // The button's enabled state and the flags are checked separately, so the click requires a
        // usable total as well as an enabled button.
        binding.btnGenerate.setOnClickListener {
            if (isOverLimit) {
                return@setOnClickListener
            }
            if (!isInputValid) {
                return@setOnClickListener
            }
            hasGenerated = true
            // Values are taken as typed, with no trimming, and empty fields go through as empty
            // strings.
            val name = binding.etName.text.toString()
            val title = binding.etTitle.text.toString()
            val company = binding.etCompany.text.toString()
            val phone = binding.etPhone.text.toString()
            val email = binding.etEmail.text.toString()
            val address = binding.etAddress.text.toString()
            val website = binding.etWebsite.text.toString()

            val resultData = QRScanResultData(
                type = "Contact",
                contactName = name,
                contactTitle = title,
                contactPhone = phone,
                contactCompany = company,
                contactEmail = email,
                contactWebsite = website,
                contactAddress = address
            )
            // The generated content and generateType go to the activity only if it is a
            // GenerateContainerActivity; otherwise the click has no further effect.
            val qrCodeWhiz = resultData.toQrContent()
            (activity as? GenerateContainerActivity)?.generateQrCode(
                qrCodeWhiz, generateType.toString()
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCharCount() {
        // For example, a 10-character name plus a 12-character phone gives 22, shown as "22/1000".
        val totalLength =
            binding.etName.text.length + binding.etTitle.text.length + binding.etCompany.text.length + binding.etPhone.text.length + binding.etEmail.text.length + binding.etAddress.text.length + binding.etWebsite.text.length
        binding.tvTextCount.text = "$totalLength/$maxLength"
        // At 1001 characters the counter switches to scan_qrcode_price_color and both flags block
        // generation; at exactly 1000 the else branch still allows it.
        if (totalLength > maxLength) {
            binding.tvTextCount.setTextColor(resources.getColor(R.color.scan_qrcode_price_color))
            isInputValid = false
            isOverLimit = true
        } else if (totalLength == 0) {
            isInputValid = false
            isOverLimit = false
        } else {
            binding.tvTextCount.setTextColor(
                ContextCompat.getColor(
                    binding.tvTextCount.context, R.color.color_FF0095FF
                )
            )
            isInputValid = true
            isOverLimit = false
        }
    }

}
