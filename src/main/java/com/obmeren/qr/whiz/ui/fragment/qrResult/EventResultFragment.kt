package com.obmeren.qr.whiz.ui.fragment.qrResult

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import dallatix.FragmentResultEventBinding
import com.obmeren.qr.whiz.base.BaseFragment
import com.obmeren.qr.whiz.helper.ScanBarcodeManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EventResultFragment : BaseFragment<FragmentResultEventBinding>() {
    /**
     * Literal 'T' and 'Z' are matched as text, so the parsed time is read in the default zone
     * rather than as UTC. A floating time has no 'Z' and an all-day value is the date alone.
     */
    private val inputFormat = "yyyyMMdd'T'HHmmss'Z'"
    private val outputFormat = "yyyy.MM.dd  HH:mm"
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResultEventBinding {
        return FragmentResultEventBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val result = ScanBarcodeManager.scannedBarcode
        // Only a valueType 11 result fills the event views; start and end values are the raw strings
        // read by the parsers below.
        if (result != null && result.valueType == 11) {
            binding.tvEventContent.text = result.calendarEvent?.summary
            binding.tvLocationContent.text = result.calendarEvent?.location
            binding.tvDescriptionContent.text = result.calendarEvent?.description
            val startTimeMills = result.calendarEvent?.start?.rawValue
            val endTimeMills = result.calendarEvent?.end?.rawValue
            binding.tvDateContent.text =
                formatRange(startTimeMills, endTimeMills)
        }
    }

    /**
     * Returns an empty string when parsing fails or the text matches none of localMillis's forms.
     */
    fun formatDateTime(time: String): String {
        val outputSdf = SimpleDateFormat(outputFormat, Locale.getDefault())
        return try {
            val m = localMillis(time)
            outputSdf.format(Date(m))
        } catch (e: Exception) {
            print(e)
            ""
        }
    }

    /**
     * Blank or unparseable input gives 0L, which formatRange then measures against the other end.
     */
    fun parseToMillis(time: String?): Long {
        if (time.isNullOrBlank()) {
            return 0L
        }
        return try {
            localMillis(time)
        } catch (e: Exception) {
            print(e)
            0L
        }
    }

    /**
     * Same parse and shift as formatDateTime, but keeps only hour and minute for a same-day end.
     */
    fun formatTime(time: String): String {
        val outputSdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return try {
            val m = localMillis(time)
            outputSdf.format(Date(m))
        } catch (e: Exception) {
            print(e)
            ""
        }
    }

    // Adds the device offset so a time written as UTC shows as local clock time; a floating time
    // or a date is local already.
    private fun localMillis(time: String): Long {
        val utc = time.endsWith("Z")
        val pattern = if (utc) inputFormat else if (time.contains('T')) "yyyyMMdd'T'HHmmss" else "yyyyMMdd"
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)!!
        return date.time + if (utc) timeZoneOffset(date.time) else 0L
    }

    // Offset of the device time zone from UTC at [time], in milliseconds, daylight saving included.
    fun timeZoneOffset(time: Long): Long = TimeZone.getDefault().getOffset(time).toLong()

    private fun formatRange(startTime: String?, endTime: String?): String {
        // Either end missing gives an empty range rather than a half-filled one.
        if (startTime.isNullOrBlank() || endTime.isNullOrBlank()) {
            return ""
        }
        // A span of at least one day shows both full dates, e.g. "2024.01.01  10:00 - 2024.01.03
        // 12:00"; a shorter span shows the end as HH:mm only, joined without spaces.
        return if (parseToMillis(endTime) - parseToMillis(startTime) >= DateUtils.DAY_IN_MILLIS) {
            "${formatDateTime(startTime)} - ${formatDateTime(endTime)}"
        } else {
            "${formatDateTime(startTime)}-${formatTime(endTime)}"
        }
    }
}
