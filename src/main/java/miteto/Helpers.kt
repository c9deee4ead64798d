/*
 * Stand-alone helpers for display and bookkeeping: they map ingredient-analysis keys to resources,
 * translate known English subscription labels, build the list of price-lookup entries, and make a
 * random number and a date key.
 */
package miteto

import android.content.Context
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.data.response.PriceCheckRespV2
import gftu.PriceInfo
import obstructive.formattedPrice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns string, mipmap and color resource ids, in that order. Both palm-oil unknown keys share
 * one triple. The two "maybe" keys reuse the non-vegetarian and non-vegan icon and color. Any key
 * not listed falls back to the generic unknown string with the vegetarian-unknown icon.
 */
fun ingredientBadge(key: String): Triple<Int, Int, Int> = when (key) {
    "non-vegetarian"             -> Triple(R.string.ingredients_analysis_Non_vegetarian,       R.mipmap.non_vegetarian,         R.color.color_FFDC2816)
    "vegetarian"                 -> Triple(R.string.ingredients_analysis_Vegetarian,           R.mipmap.vegetarian,             R.color.color_FF219653)
    "vegetarian-status-unknown"  -> Triple(R.string.ingredients_analysis_Vegetarian_status_unknown, R.mipmap.vegetarian_unknown, R.color.color_FF52555A)
    "palm-oil-free"              -> Triple(R.string.ingredients_analysis_Palm_oil_free,        R.mipmap.palm_oil_free,          R.color.color_FF219653)
    "vegan-status-unknown"       -> Triple(R.string.ingredients_analysis_Vegan_status_unknown, R.mipmap.vegan_unknown,          R.color.color_FF52555A)
    "non-vegan"                  -> Triple(R.string.ingredients_analysis_Non_vegan,            R.mipmap.non_vegan,              R.color.color_FFDC2816)
    "maybe-vegetarian"           -> Triple(R.string.ingredients_analysis_Maybe_vegetarian,     R.mipmap.non_vegetarian,         R.color.color_FFDC2816)
    "maybe-vegan"                -> Triple(R.string.ingredients_analysis_Maybe_vegan,          R.mipmap.non_vegan,              R.color.color_FFDC2816)
    "vegan"                      -> Triple(R.string.ingredients_analysis_Vegan,                R.mipmap.vegan,                  R.color.color_FF219653)
    "palm-oil-status-unknown",
    "palm-oil-content-unknown"   -> Triple(R.string.ingredients_analysis_Palm_oil_content_unknown, R.mipmap.palm_oil_unknown,   R.color.color_FF52555A)
    "may-contain-palm-oil"       -> Triple(R.string.ingredients_analysis_May_contain_palm_oil, R.mipmap.palm_oil,               R.color.color_FFDC2816)
    "palm-oil"                   -> Triple(R.string.ingredients_analysis_Palm_oil,             R.mipmap.palm_oil,               R.color.color_FFDC2816)
    else                         -> Triple(R.string.unknown,                                   R.mipmap.vegetarian_unknown,     R.color.color_FF52555A)
}

/**
 * Matching is exact and case-sensitive, so "yearly" or "Yearly " is returned unchanged, as is any
 * other text not listed.
 */
fun localizeSubscriptionLabel(context: Context, text: String): String = when (text) {
    "Yearly", "1 Year"                    -> context.getString(R.string.sub_yearly)
    "1 Week", "Weekly"                    -> context.getString(R.string.sub_weekly)
    "Lifetime"                            -> context.getString(R.string.sub_lifetime)
    "Billed Once"                         -> context.getString(R.string.sub_bill_once)
    "Most Popular"                        -> context.getString(R.string.most_popular)
    "Best Value"                          -> context.getString(R.string.best_value)
    "Save 70%"                            -> context.getString(R.string.sub_save)
    "Continue"                            -> context.getString(R.string.sub_continue)
    "Cancel anytime"                      -> context.getString(R.string.cancel_anytime)
    "Start Plan"                          -> context.getString(R.string.sub_start_plan)
    "Automatically renew every year"      -> context.getString(R.string.sub_auto_renew_year)
    "Automatically renew every week"      -> context.getString(R.string.sub_auto_renew_week)
    "Purchase Now"                        -> context.getString(R.string.sub_purchase_now)
    else                                  -> text
}

/**
 * Entries come in a fixed order: three search entries with empty fields, then one entry per offer,
 * then Amazon last if needed. A null or empty offer list yields exactly four entries.
 */
fun priceLinks(offers: List<PriceCheckRespV2>?): List<PriceInfo> {
    val links = mutableListOf<PriceInfo>()
    links.add(PriceInfo("Google", "", "", ""))
    links.add(PriceInfo("BlueSoft", "", "", ""))
    links.add(PriceInfo("Shopping", "", "", ""))
    // Null offer fields become empty strings. The price goes through formattedPrice, and the
    // offer's icon is passed as a fifth argument that the fixed entries omit.
    offers?.forEach { o ->
        links.add(PriceInfo(o.platform ?: "", o.title ?: "", o.url ?: "", o.formattedPrice(), o.icon ?: ""))
    }
    // An Amazon entry is always offered, added only if no offer already came from it
    val hasAmazon = links.any { it.type.lowercase() == "amazon" }
    // The check lowercases each type, so an offer typed "AMAZON" or "Amazon" suppresses this extra
    // entry.
    if (!hasAmazon) links.add(PriceInfo("Amazon", "", "", ""))
    return links
}

/**
 * Yields an Int from 1 to 999. Padding 7 to "007" and parsing it gives back 7.
 */
fun randomThreeDigitCode(): Int = (1..999).random().toString().padStart(3, '0').toInt()

/**
 * Uses the device's current date and default locale. The key is the year, then the zero-padded
 * month and day, so keys sort in date order.
 */
fun todayDateKey(): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
