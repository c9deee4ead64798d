/*
 * Collects a website address, checks its length against a 1000-character limit and passes it as QR
 * content to the hosting GenerateContainerActivity. initView reads the arguments, then
 * setupRecycler (which may prefill from the clipboard), initObserver and initEvent run in that
 * order, and the keyboard opens 500 ms later. The TextWatcher and updateCount set the shared
 * canSubmit and overLimit flags. generateCode reads those flags and runs from the button, the IME
 * Done action or the view model's generate event.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.KeyboardUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.google.android.flexbox.FlexboxLayoutManager
import bedad.WebsiteTagsAdapter
import quataza.toQrContent
import dallatix.FragmentWebsiteGenerateBinding
import viewmodel.GenerateViewModel
import seldador.MainHandler

class WebsiteGenerateFragment : BaseFragment<FragmentWebsiteGenerateBinding>() {


    private var source = 1
    private var fromClipboard: Boolean = false
    private var keyboardHidden = false
    private var createdAt: Long = 0

    private val maxLength = 1000
    /**
     * The TextWatcher sets this from blankness and then calls updateCount, which sets it again
     * from length, so the length-based value is the one that is kept.
     */
    private var canSubmit: Boolean = false
    private var overLimit: Boolean = false

    /**
     * The adapter is built on this same list, so removing an entry here removes its tag from the
     * screen and each tag can be applied at most once.
     */
    private val suggestions = arrayListOf("https://", "http://", "www.", ".com")
    private val suggestAdapter by lazy {
        WebsiteTagsAdapter(context, suggestions)
    }
    private val viewModel: GenerateViewModel by activityViewModels()

    companion object {
        fun newInstance(
            source: Int,
            fromClipboard: Boolean = false
        ): WebsiteGenerateFragment {
            return WebsiteGenerateFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in initView.
                    putInt("generate_source", source)
                    putBoolean("generate_is_from_clipboard", fromClipboard)
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebsiteGenerateBinding =
        FragmentWebsiteGenerateBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            source = it.getInt("generate_source")
            fromClipboard = it.getBoolean("generate_is_from_clipboard")
        }


        setupRecycler()

        initObserver()

        initEvent()

        createdAt = SystemClock.elapsedRealtime()
        // The delayed post lets the keyboard request run after the view has been set up rather
        // than during initView.
        MainHandler.getHandler().postDelayed({
            KeyboardUtils.showSoftInput(binding.etWebsiteInput)
        }, 500)
    }

    private fun initEvent() = with(binding) {
        val afterTextChanged = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                canSubmit = !s.isNullOrBlank()
                s?.let { updateCount(it.length) }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        etWebsiteInput.addTextChangedListener(afterTextChanged)

        btnWebsiteGenerate.setOnClickListener {
            generateCode()
        }

        suggestAdapter.setOnItemClick { position, item ->
            if (item.contains("http://")) {
                etWebsiteInput.setText(item + etWebsiteInput.text)
            } else if (item.contains(".com")) {
                etWebsiteInput.setText("${etWebsiteInput.text}$item")
            } else {
                val oldContent = etWebsiteInput.text.toString()
                val addIndex = oldContent.indexOf("://")
                if (addIndex != -1) {
                    val newContent = oldContent.replace("://", "://www.")
                    etWebsiteInput.setText(newContent)
                } else {
                    etWebsiteInput.setText(item + oldContent)
                }
            }
            // Using one scheme removes both scheme tags so a second scheme cannot be prepended.
            // The other tags are removed by position, which matches because the adapter shares the
            // list.
            if (item.startsWith("http")) {
                suggestions.remove("http://")
                suggestions.remove("https://")
            } else {
                suggestions.removeAt(position)
            }
            suggestAdapter.notifyDataSetChanged()
            // setText moves the cursor, so it is put back at the end of the new text.
            etWebsiteInput.setSelection(etWebsiteInput.text.length)
            KeyboardUtils.showSoftInput(etWebsiteInput)
        }

        etWebsiteInput.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnWebsiteGenerate.callOnClick()
            }
            // Returning true consumes every editor action, not only Done.
            true
        }
    }

    private fun generateCode() {
        // Text over the limit is ignored without feedback, while empty input just brings the
        // keyboard back.
        if (overLimit) {
            return
        }
        if (!canSubmit) {
            KeyboardUtils.showSoftInput(binding.etWebsiteInput)
            return
        }
        KeyboardUtils.hideSoftInput(binding.etWebsiteInput)
        keyboardHidden = true
        KeyboardUtils.hideSoftInput(binding.etWebsiteInput)

        val scanData = QRScanResultData(
            type = "Website",
            websiteUrl = binding.etWebsiteInput.text.toString(),
        )
        val content = scanData.toQrContent()
        // Nothing is generated when the host is any other activity.
        if (activity is GenerateContainerActivity) {
            (activity as GenerateContainerActivity).generateQrCode(
                content,
                getString(R.string.generate_home_type_website)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCount(length: Int) = with(binding) {
        // For example, 1001 characters shows "1001/1000" in the limit color and blocks submitting.
        // A length of 0 leaves the previous color unchanged.
        tvTextCount.text = "$length/${maxLength}"
        if (length > maxLength) {
            tvTextCount.setTextColor(ContextCompat.getColor(QRWhizApplication.application, R.color.scan_qrcode_price_color))
            canSubmit = false
            overLimit = true
        } else if (0 == length) {
            canSubmit = false
            overLimit = false
        } else {
            tvTextCount.setTextColor(ContextCompat.getColor(tvTextCount.context, R.color.color_FF0095FF))
            canSubmit = true
            overLimit = false
        }
    }

    private fun setupRecycler() {
        val flexLayoutManager = FlexboxLayoutManager(requireContext())
        flexLayoutManager.isAutoMeasureEnabled = true
        binding.rlWebsiteTags.layoutManager = flexLayoutManager
        binding.rlWebsiteTags.adapter = suggestAdapter

        // This runs before initEvent attaches the TextWatcher, so the counter, canSubmit and
        // overLimit are set here from the clipboard text.
        if (fromClipboard) {
            // Setting the text here fires no watcher yet, so updateCount is called directly to set
            // the counter and flags.
            binding.etWebsiteInput.setText(ClipboardUtils.getText().toString())
            updateCount(binding.etWebsiteInput.text.length)
        }
    }

    private fun initObserver() = with(viewModel) {
        // The view model is scoped to the activity, so the activity can start submission through
        // this event; observing on viewLifecycleOwner stops delivery once the view is destroyed.
        generateEvent().observe(viewLifecycleOwner) {
            if (it) {
                generateCode()
            }
        }
    }
}
