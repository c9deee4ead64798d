/*
 * Collects an event's title, description, location and start and end date and time, then turns
 * them into QR content for the host activity. Text watchers on the three text fields keep a
 * combined character count against maxLength and set the overLimit and lengthValid flags that the
 * save click checks. Clicking a date or time field opens a date picker, which, unless all-day is
 * on, chains into a time picker, and both write their text into the views. On save, those flags
 * and isDateTimeValid gate the request, buildDateTimes turns the view text into compact
 * timestamps, and the result is packed into QRScanResultData and passed to
 * GenerateContainerActivity.
 */
package com.obmeren.qr.whiz.ui.fragment.createcode

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.ui.activity.createcode.GenerateContainerActivity

import quataza.toQrContent

import java.util.Calendar

import dallatix.FragmentEventGenerateBinding

import seldador.MainHandler

class EventGenerateFragment : BaseFragment<FragmentEventGenerateBinding>() {

    /**
     * Read from the "generate_source" argument in initView; the key matches the one newInstance
     * writes.
     */
    private var source: Int = 1
    private var overLimit = false
    private var lengthValid = false
    private var allDay = false
    private var submitted = false
    private var openTime = 0L
    /**
     * Limit on the combined length of title, location and description, shown as "total/1000" in
     * tvTextCount.
     */
    private var maxLength = 1000

    /**
     * Stays empty until buildDateTimes fills it on save; the event end field goes through the same
     * steps.
     */
    private var startDateTime: String = ""
    private var endDateTime: String = ""

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEventGenerateBinding = FragmentEventGenerateBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            source = it.getInt("generate_source")
        }
        setupDescriptionField()
        setupListeners()
        // The soft keyboard is posted 500 ms later, and runs on the main handler.
        openTime = SystemClock.elapsedRealtime()
        MainHandler.getHandler().postDelayed({ showKeyboard() }, 500)
    }

    private fun setupListeners() {
        with(binding) {
            etEventTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // updateTextCount runs right after and sets lengthValid again from the
                    // combined count, so the flag that save checks comes from the total length,
                    // not only from the title.
                    lengthValid = !s.isNullOrBlank()
                    updateTextCount()
                }
            })
            etEventDesc.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateTextCount() }
            })
            etEventLocation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateTextCount() }
            })
            // Time fields open the date picker first; the time picker follows once a date is set
            tvEventStartDate.setOnClickListener { showDatePicker() }
            // Both start views pass the default isStart = true and both end views pass false, so a
            // time click also chooses a date first.
            tvEventEndDate.setOnClickListener { showDatePicker(false) }
            tvEventStartTime.setOnClickListener { showDatePicker() }
            tvEventEndTime.setOnClickListener { showDatePicker(false) }
            // Only changes visibility; any time text already entered stays in the views, and
            // buildDateTimes ignores it while allDay is true.
            cbAllDayEvent.setOnCheckedChangeListener { _, isChecked ->
                allDay = isChecked
                if (isChecked) {
                    // All-day: hide start/end time, use 00:00~23:59
                    tvEventStartTime.visibility = View.GONE
                    tvEventEndTime.visibility = View.GONE
                } else {
                    tvEventStartTime.visibility = View.VISIBLE
                    tvEventEndTime.visibility = View.VISIBLE
                }
            }
            btnEventGenerate.setOnClickListener { onSaveClick() }
        }
    }

    private fun setupDescriptionField() {
        binding.etEventDesc.apply {
            // Wrapping instead of horizontal scrolling, together with an unlimited line count,
            // lets a long description grow downward.
            setHorizontallyScrolling(false)
            maxLines = Integer.MAX_VALUE
        }
    }

    private fun showDatePicker(isStart: Boolean = true) {
        val context = context ?: return
        val cal = Calendar.getInstance()
        val dialog = DatePickerDialog(
            context, R.style.MyDatePickerDialogTheme,
            { _, year, month, day ->
                if (isStart) {
                    // DatePicker months start at zero, so month 0 with day 5 is written as
                    // "-01-05".
                    binding.tvEventStartDate.text = String.format("%d-%02d-%02d", year, month + 1, day)
                } else {
                    binding.tvEventEndDate.text = String.format("%d-%02d-%02d", year, month + 1, day)
                }
                // With all-day on, the time picker is skipped and only the date is stored.
                if (!allDay) showTimePicker(isStart)
            },
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        )
        // End date cannot precede the start date; start date cannot follow the end date
        if (!isStart && !binding.tvEventStartDate.text.toString().isBlank()) {
            // The text parses back with the same "yyyy-MM-dd" pattern the date callback writes.
            dialog.datePicker.minDate = TimeUtils.string2Millis(binding.tvEventStartDate.text.toString(), "yyyy-MM-dd")
        } else if(!binding.tvEventEndDate.text.isBlank()){
            dialog.datePicker.maxDate = TimeUtils.string2Millis(binding.tvEventEndDate.text.toString(), "yyyy-MM-dd")
        }
        dialog.show()
    }

    private fun showTimePicker(isStart: Boolean) {
        val context = context ?: return
        val cal = Calendar.getInstance()
        if (isStart) binding.tvEventStartTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color)) else binding.tvEventEndTime.setHintTextColor(
            resources.getColor(R.color.scan_qrcode_price_color)
        )
        TimePickerDialog(
            context, R.style.MyDatePickerDialogTheme,
            { _, hour, minute ->
                if (isStart) {
                    // Uses the 24-hour format requested by the last constructor argument, so hour
                    // 9 and minute 5 become "09:05".
                    binding.tvEventStartTime.text = String.format("%02d:%02d", hour, minute)
                    binding.tvEventStartTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
                } else {
                    binding.tvEventEndTime.text = String.format("%02d:%02d", hour, minute)
                    binding.tvEventEndTime.setHintTextColor(resources.getColor(R.color.scan_qrcode_price_color))
                }
            },
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true
        ).show()
    }

    /**
     * Returns false when a date is filled but its time is still blank and all-day is off. Dates
     * may both be blank, which buildDateTimes treats as an event with no times.
     */
    private fun isDateTimeValid(): Boolean {
        // A chosen date needs a time unless the event lasts all day
        if (!allDay && !binding.tvEventStartDate.text.isBlank() && binding.tvEventStartTime.text.isBlank()) return false
        if (!allDay && !binding.tvEventEndDate.text.isBlank() && binding.tvEventEndTime.text.isBlank()) return false
        return true
    }

    private fun buildDateTimes() {
        // If neither date is set, both timestamps stay empty instead of holding a stray space.
        if (binding.tvEventEndDate.text.isNullOrBlank() && binding.tvEventStartDate.text.isNullOrBlank()) {
            startDateTime = ""
            endDateTime = ""
            return
        }
        // Joins date and time with one space, matching the "yyyy-MM-dd HH:mm" pattern parsed
        // below.
        startDateTime = "${binding.tvEventStartDate.text} ${binding.tvEventStartTime.text}"
        endDateTime = "${binding.tvEventEndDate.text} ${binding.tvEventEndTime.text}"
        if (allDay) { //when all day is checked, use 00:00~23:59 as default
            startDateTime = "${binding.tvEventStartDate.text} 00:00"
            endDateTime = "${binding.tvEventEndDate.text} 23:59"
        }
        // Converts to the compact form, so a time of "09:05" turns into the suffix "T090500". If
        // parsing yields null, for example a missing date before the space, the field becomes
        // empty.
        if (!startDateTime.trim().isBlank()){
           val sta =TimeUtils.string2Date( startDateTime, "yyyy-MM-dd HH:mm")?.let { date ->
               TimeUtils.date2String(date, "yyyyMMdd'T'HHmmss")
            }?.toString()?: ""
            startDateTime = sta
        }
        if (!endDateTime.trim().isBlank()){
            val end= TimeUtils.string2Date( endDateTime, "yyyy-MM-dd HH:mm")?.let { date ->
                TimeUtils.date2String(date, "yyyyMMdd'T'HHmmss")
            }?.toString()?: ""
            endDateTime = end
        }
    }

    private fun updateTextCount() {
        // The description is the only field read null-safely; title and location are read
        // directly.
        val total = binding.etEventTitle.text.length +
                binding.etEventLocation.text.length +
                (binding.etEventDesc.text?.length ?: 0)
        binding.tvTextCount.text = "$total/$maxLength"
        // Going over the limit turns the counter to the warning colour and blocks saving through
        // overLimit.
        if (total > maxLength) {
            binding.tvTextCount.setTextColor(ContextCompat.getColor(QRWhizApplication.context, R.color.scan_qrcode_price_color))
            lengthValid = false
            overLimit = true
        } else if (total == 0) {
            lengthValid = false
            overLimit = false
        } else {
            binding.tvTextCount.setTextColor(ContextCompat.getColor(binding.tvTextCount.context, R.color.color_FF0095FF))
            lengthValid = true
            overLimit = false
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etEventTitle)
    }

    private fun onSaveClick() {
        // The checks run in order: length limit, date and time pairing, then non-empty text. Any
        // failure returns silently.
        if (overLimit) return
        if (!isDateTimeValid()) return
        if (!lengthValid) return
        // Timestamps are built only after all checks pass, so they always reflect the view text at
        // the moment of saving.
        submitted = true
        buildDateTimes()
        val dataLine = QRScanResultData(
            type = "Event",
            eventTitle = binding.etEventTitle.text.toString(),
            eventDescription = binding.etEventDesc.text.toString(),
            eventLocation = binding.etEventLocation.text.toString(),
            eventTimeStart = startDateTime,
            eventTimeEnd = endDateTime ,
        )
        // The serialized content is passed on only when the host is a GenerateContainerActivity;
        // with any other host or none, nothing happens.
        val json = dataLine.toQrContent()
        val ro = activity
        if (ro != null && ro is GenerateContainerActivity) {
            ro.generateQrCode(json, getString(R.string.generate_home_type_text))
        }
    }

    companion object {
        /**
         * Stores source in the arguments Bundle so initView can read it back.
         */
        fun newInstance(source: Int): EventGenerateFragment {
            return EventGenerateFragment().apply {
                arguments = Bundle().apply {
                    putInt("generate_source", source)
                }
            }
        }
    }
}
