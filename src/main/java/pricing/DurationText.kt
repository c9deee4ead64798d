package pricing

import android.content.Context
import com.alphamobile.qr.whiz.R

/**
 * The buy button's label for a plan of the given length in days (the config's "duration"): a week,
 * a year, or 0 for a one-time purchase that never runs out. Any other length gives "", so the
 * button keeps its default label.
 */
fun formatDurationText(context: Context, duration: Int): String = when (duration) {
    // Only exact 7 and 365 match; e.g. a 30- or 366-day plan gives "".
    7 -> context.getString(R.string.sub_weekly)
    365 -> context.getString(R.string.sub_yearly)
    0 -> context.getString(R.string.sub_lifetime)
    else -> ""
}
