/*
 * Maps known English field titles, such as nutrient names and levels, package dimensions, product
 * details and book details, to localized string resources; an unknown title comes back unchanged.
 * The Context is used only to resolve those resources, and each call is independent.
 */
package quataza

import android.content.Context
import com.alphamobile.qr.whiz.R

object TitleTranslator {
    fun translate(context: Context, title: String): String {
        // Matching uses the trimmed title and is exact, so only the listed spellings match: " Salt
        // " maps to R.string.salt, while "SALT" or "Low" falls through and is returned as given,
        // surrounding spaces included.
        return when (title.trim()) {
            "introduction", "Introduction" -> context.getString(R.string.introduction)
            "salt", "Salt" -> context.getString(R.string.salt)
            "low" -> context.getString(R.string.low)
            "moderate" -> context.getString(R.string.moderate)
            "high" -> context.getString(R.string.high)
            "Description", "description" -> context.getString(R.string.product_description)
            "proteins", "Proteins" -> context.getString(R.string.proteins)
            "Package Weight" -> context.getString(R.string.package_weight)
            "Package Width" -> context.getString(R.string.package_width)
            "Package Height" -> context.getString(R.string.package_height)
            "Package Length" -> context.getString(R.string.package_length)
            "Size" -> context.getString(R.string.size)
            "Offer Date" -> context.getString(R.string.offer_date)
            "Manufacturer" -> context.getString(R.string.product_manufacturer)
            "Product Type" -> context.getString(R.string.product_type)
            "Language" -> context.getString(R.string.book_language)
            "Page Count", "Page count" -> context.getString(R.string.book_page_count)
            "Publisher" -> context.getString(R.string.book_publisher)
            "Published" -> context.getString(R.string.book_published)
            "saturated_fat", "Saturated fat" -> context.getString(R.string.saturated_fat)
            "Fruits vegetables legumes", "fruits_vegetables_legumes" -> context.getString(R.string.fruits_vegetables)
            "Fiber", "fiber" -> context.getString(R.string.fiber)
            "energy" -> context.getString(R.string.energy)
            "Sugars", "sugars" -> context.getString(R.string.sugars)
            "Non nutritive sweeteners", "non_nutritive_sweeteners" -> context.getString(R.string.non_nutritive_sweeteners)
            else -> title
        }
    }
}
