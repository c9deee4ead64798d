/*
 * Lets the user type free text of up to 1000 characters and turns it into QR content that is
 * passed to the hosting GenerateContainerActivity. initView reads the arguments, may prefill the
 * field from the clipboard, subscribes to the shared generate event, attaches the text watcher,
 * then asks for the keyboard. updateCount is where hasText and isOverLimit are finally set from a
 * length, and generate reads both flags. Generation starts either from the button or from a true
 * value of the activity-scoped generate event.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels


import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity

import quataza.toQrContent

import outcome.ToastHelper

import dallatix.FragmentTextGenerateBinding

import viewmodel.GenerateViewModel

import seldador.MainHandler

class TextGenerateFragment : BaseFragment<FragmentTextGenerateBinding>() {

    /**
     * Scoped to the activity, so this fragment and anything else in the same activity see one
     * GenerateViewModel instance.
     */
    private val viewModel: GenerateViewModel by activityViewModels()

    private var isFromClipboard = false
    private var hasText = false
    private var hasGenerated = false
    private var startTime = 0L
    private var generateSource = 1
    /**
     * True only while the length is above 1000; generate then returns without any toast.
     */
    private var isOverLimit = false

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            generateSource = getInt("generate_source")
            isFromClipboard = getBoolean("generate_is_from_clipboard", false)
        }
        // This runs before the watcher is attached in setupListeners, so fillClipboardText
        // updates the counter and flags for the clipboard text itself.
        fillClipboardText()
        observeViewModel()
        setupListeners()
        startTime = SystemClock.elapsedRealtime()
        // The keyboard is requested 500 ms later through the main handler, after the setup calls
        // above have returned.
        MainHandler.getHandler().postDelayed({
            KeyboardUtils.showSoftInput(binding.etTextInput)
        }, 500)

    }

    private fun fillClipboardText() {
        if (isFromClipboard) {
            binding.etTextInput.setText(ClipboardUtils.getText().toString())
            updateCount(binding.etTextInput.length())
        }
    }

    private fun setupListeners() {
        binding.etTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When s is non-null, updateCount runs next and overwrites hasText from the length
                // alone, so text of only spaces still counts as text.
                hasText = !s.isNullOrBlank()

                if (s != null) {
                    updateCount(s.length)
                }
            }
        })

        binding.btnTextGenerate.setOnClickListener {
            generate()
        }
    }

    private fun generate() {
        // The limit check comes before the empty check, so over-limit input gets no empty-input
        // toast.
        if (isOverLimit) return

        if (!hasText) {
            ToastHelper.show(resources.getString(R.string.generate_empty_toast), isCenter = false)
            return
        }
        hasGenerated = true

        // The input is wrapped with type "Text" and converted by toQrContent; the safe cast means
        // nothing is generated if the host is not a GenerateContainerActivity.
        val json = QRScanResultData("Text", text = binding.etTextInput.text.toString()).toQrContent()
        (activity as? GenerateContainerActivity)?.generateQrCode(json, getString(R.string.generate_home_type_text))

    }

    @SuppressLint("SetTextI18n")
    private fun updateCount(count: Int) {
        // 根据当前输入个数和上限进行 count 的更新设置
        binding.tvTextCount.text = "$count/1000"
        // Example: 1000 characters shows "1000/1000" in blue and can be generated; 1001 shows red
        // and blocks generation.
        if (count > 1000) {
            // 已经超过了 1000, 不允许生成
            context?.let {
                binding.tvTextCount.setTextColor(ContextCompat.getColor(it, R.color.scan_qrcode_price_color))
            }
            hasText = false
            isOverLimit = true
        } else if (count == 0) {
            hasText = false
            isOverLimit = false
        } else {
            context?.let {
                binding.tvTextCount.setTextColor(
                    ContextCompat.getColor(
                        binding.tvTextCount.context,
                        R.color.color_FF0095FF
                    )
                )
            }
            hasText = true
            isOverLimit = false
        }
    }


    private fun observeViewModel() {
        // The observer is tied to the view lifecycle, and only a true value triggers generate.
        viewModel.generateEvent().observe(viewLifecycleOwner) {
            if (it) {
                generate()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTextGenerateBinding {
        // Passing false leaves attaching the view to the fragment framework.
        return FragmentTextGenerateBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The bundle keys must match the ones initView reads; isFromClipboard defaults to false,
         * so nothing is prefilled.
         */
        fun newInstance(generateSource: Int, isFromClipboard: Boolean = false): TextGenerateFragment {
            val fragment = TextGenerateFragment()
            val args = Bundle().apply {
                putInt("generate_source", generateSource)
                putBoolean("generate_is_from_clipboard", isFromClipboard)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
