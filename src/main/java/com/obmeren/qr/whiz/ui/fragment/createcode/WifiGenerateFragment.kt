/*
 * Builds a Wi-Fi QR payload from a network name, password and encryption mode, then passes it to
 * the hosting GenerateContainerActivity. initView reads the arguments, creates the encryption
 * popup, subscribes to the shared view model's generate event and wires the listeners. Text
 * watchers and the popup keep two flags, isOverLimit and canSubmit, up to date. The button, the
 * keyboard's Done action and a true generate event all go through submit, which checks both flags
 * before it builds anything.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.KeyboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity
import com.obmeren.qr.whiz.widget.WifiModeSelectPopup
import quataza.toQrContent
import dallatix.FragmentWifiGenerateBinding
import viewmodel.GenerateViewModel
import seldador.MainHandler

class WifiGenerateFragment : BaseFragment<FragmentWifiGenerateBinding>() {
    /**
     * Scoped to the activity, so a generate event raised elsewhere in the same activity reaches
     * this fragment.
     */
    private val viewModel: GenerateViewModel by activityViewModels()
    /**
     * Recomputed on each edit by updateCharCount; submit checks it before canSubmit.
     */
    private var isOverLimit = false
    private var canSubmit = false
    private var generateType: String? = null
    private var openedAtMillis = 0L
    private var encryptionPopup: WifiModeSelectPopup? = null
    private var submitted = false
    /**
     * The limit applies to the name and password lengths added together.
     */
    private val maxLength = 1000

    /**
     * "-" marks an open network. In that mode the password field is hidden and the payload's
     * encryption type is empty.
     */
    private var encryptionType: String = "WPA/WPA2"
    private var generateSource: Int = 1
    companion object {
        /**
         * These bundle keys must match the ones initView reads.
         */
        fun newInstance(type: String, source: Int): WifiGenerateFragment {
            val fragment = WifiGenerateFragment()
            val bundle = Bundle()
            bundle.putString("common_generate_type", type)
            bundle.putInt("generate_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWifiGenerateBinding {
        return FragmentWifiGenerateBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            generateType = it.getString("common_generate_type")
            // Bundle.getInt returns 0 if the key is absent. The default of 1 only survives when
            // there are no arguments at all.
            generateSource = it.getInt("generate_source")
        }
        setupEncryptionPopup()
        observeSubmit()
        setupListeners()
        openedAtMillis = SystemClock.elapsedRealtime()
        // Posted to run 500 ms after initView returns, which focuses the name field with the soft
        // keyboard.
        MainHandler.getHandler().postDelayed({ showNameKeyboard() }, 500)
    }

    private fun showNameKeyboard() {
        KeyboardUtils.showSoftInput(binding.etWifiName)
    }

    private fun onSubmitClick(it: View) {
        submit()
    }

    /**
     * When blocked, it only reopens the keyboard on the password field, so the user stays on the
     * form.
     */
    private fun submit() {
        if (isOverLimit) {
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        if (!canSubmit) {
            KeyboardUtils.showSoftInput(binding.etWifiPassword)
            return
        }
        // 收起键盘
        KeyboardUtils.hideSoftInput(binding.etWifiPassword)
        // Maps the "-" mode to an empty encryption type in the QRScanResultData.
        val type = if (encryptionType == "-") "" else encryptionType
        val wifiName = binding.etWifiName.text.toString()
        val wifiPw = binding.etWifiPassword.text.toString()
        val qrCodeString = QRScanResultData(
            type = "WiFi",
            wifiName = wifiName,
            wifiPassword = wifiPw,
            wifiHasHide = false,
            wifiEncryptionType = type
        ).toQrContent()

        submitted = true
        (activity as? GenerateContainerActivity)?.generateQrCode(qrCodeString, generateType.toString())
    }

    private fun setupListeners() {
        // The current type is passed so the popup can show the active mode. Both keyboards are
        // closed while it is open.
        binding.tvWifiMode.setOnClickListener {
            encryptionPopup?.showPopupWindow(binding.tvWifiMode, encryptionType)
            KeyboardUtils.hideSoftInput(binding.etWifiName)
            KeyboardUtils.hideSoftInput(binding.etWifiPassword)
        }
        binding.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
                // This runs after updateCharCount and overwrites its canSubmit. With "-" mode and
                // a 1001-char name, canSubmit ends up true, but submit still stops on isOverLimit.
                canSubmit = if (encryptionType == "-") {
                    s.toString().isNotEmpty()
                } else {
                    binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty()
                }
            }
        })
        binding.etWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                updateCharCount()
                canSubmit = if (encryptionType == "-") {
                    true
                } else {
                    binding.etWifiPassword.text.isNotEmpty() && binding.etWifiName.text.isNotEmpty()
                }
            }
        })
        binding.btnWifiGenerate.setOnClickListener { onSubmitClick(it) }
        // Returning true consumes every editor action. Only Done is forwarded, as a button click.
        binding.etWifiPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnWifiGenerate.callOnClick()
            }
            true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCharCount() {
        // Example: a 600-char name plus a 401-char password gives 1001, which is over 1000, so the
        // counter turns red and submit is blocked.
        val length = binding.etWifiName.text.length + binding.etWifiPassword.text.length
        binding.tvTextCount.text = "$length/$maxLength"
        if (length > maxLength) {
            binding.tvTextCount.setTextColor(resources.getColor(R.color.scan_qrcode_price_color))
            isOverLimit = true
            canSubmit = false
        } else if (length == 0) {
            binding.tvTextCount.setTextColor(ContextCompat.getColor(binding.tvTextCount.context, R.color.color_FF0095FF))
            isOverLimit = false
            canSubmit = false
        } else {
            isOverLimit = false
            binding.tvTextCount.setTextColor(ContextCompat.getColor(binding.tvTextCount.context, R.color.color_FF0095FF))
            canSubmit = true
        }
    }

    private fun setupEncryptionPopup() {
        // Keeps the label in step with the default encryptionType.
        binding.tvWifiMode.text = "WPA/WPA2"
        // Without a context no popup is created, and tapping the mode label then does nothing.
        context?.let { ctx ->
            encryptionPopup = WifiModeSelectPopup(ctx)
            encryptionPopup?.selectMode = {
                binding.tvWifiMode.text = it
                encryptionType = it
                if (it == "-") {
                    binding.etWifiPassword.setText("")
                    binding.etWifiPassword.visibility = View.GONE
                    // The password was just cleared, so this recounts using the name alone and
                    // resets canSubmit from that length.
                    updateCharCount()
                } else {
                    binding.etWifiPassword.visibility = View.VISIBLE
                    // Going back to an encrypted mode requires both fields to be filled again.
                    canSubmit = binding.etWifiName.text.isNotEmpty() && binding.etWifiPassword.text.isNotEmpty()
                }
            }
        }
    }

    private fun observeSubmit() {
        // Observed with viewLifecycleOwner, so events stop when the view is destroyed. Only true
        // values call submit, and the same checks apply.
        viewModel.generateEvent().observe(viewLifecycleOwner) {
            if (it) {
                submit()
            }
        }
    }
}
