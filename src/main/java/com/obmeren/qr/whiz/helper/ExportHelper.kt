/*
 * Turns a scanned barcode, plus an optional product lookup response, into plain export text, and
 * can save such text to a file. exportTXT picks one formatter by the value of
 * barcode.dissipator(). Each formatter builds a String in a StringBuilder from labels read through
 * the Context. The product formatters fall back to formatOtherProduct when their part of the
 * response is missing, and the barcode formatters fall back to barcode.lamergeyer() when their
 * typed part is null. closeTXT writes text that has already been built; both suspend functions run
 * on Dispatchers.IO and return null when anything throws.
 */
package com.obmeren.qr.whiz.helper

import android.content.Context
import com.alphamobile.qr.whiz.R
import com.obmeren.qr.whiz.data.response.ProductInfoResponse
import obstructive.hasProductName
import obstructive.formattedPrice as priceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quataza.TitleTranslator as LabelTranslator
import miteto.ResultFiles
import miteto.ingredientBadge
import miteto.randomThreeDigitCode
import miteto.todayDateKey
import miteto.BarcodeNames as BarcodeFormats
import com.google.mlkit.vision.barcode.common.Barcode as covenanter_2
import java.io.File

/**
 * The object keeps no state of its own between calls, so each result depends only on the arguments
 * and the helpers it calls.
 */
object ExportHelper {

    /**
     * Sections for title, format and code, brand, prices, extData and description are each written
     * only when their value is present. When response or its otherProduct is null, the result is
     * just the format name, a full-width colon and rawValue, e.g. "<name>：123". formatBook and
     * formatFood return this function's result as their fallback.
     */
    fun formatOtherProduct(
        context: Context,
        rawValue: String,
        format: Int,
        response: ProductInfoResponse?
    ): String {
        val builder = StringBuilder()
        val otherProduct = response?.otherProduct

        if (otherProduct != null) {
            // title
            if (otherProduct.title != "") {
                builder.append(context.getString(R.string.product)).append(": ")
                    .append(otherProduct.title).append("\n")
            }

            // code type, code number
            builder.append(
                BarcodeFormats.formatName(format)
            ).append(", ").append(rawValue).append("\n")

            // brand
            if (otherProduct.brand != "") {
                // The brand line ends with a blank line, which separates it from the price-check
                // block.
                builder.append(context.getString(R.string.product_brand)).append(": ")
                    .append(otherProduct.brand).append("\n\n")
            }

            // price check
            if (!response?.priceCheck.isNullOrEmpty()) {
                // The block runs only when priceCheck has at least one entry, and response is
                // non-null here because otherProduct was read from it.
                builder.append(context.getString(R.string.price_check)).append("：").append("\n")
                response?.priceCheck?.forEach {
                    // Each entry becomes one line: the platform, the text from formattedPrice
                    // (imported as priceText), then the link label and the url, with a null url
                    // written as empty.
                    builder.append(it.platform).append(": ").append(it.priceText()).append(", ")
                        .append(context.getString(R.string.link)).append(": ")
                        .append(it.url ?: "")
                        .append("\n")
                }
            }

            // ext data
            if (otherProduct.extData.isNotEmpty()) {
                builder.append("\n")
                builder.append(context.getString(R.string.overview)).append(": ").append("\n")
                otherProduct.extData.forEach {
                    // Keys go through LabelTranslator.translate so they appear as localized
                    // labels, while values are written as they are.
                    builder.append(LabelTranslator.translate(context, it.key)).append(": ").append(it.value)
                        .append("\n")
                }
            }

            // description
            if (otherProduct.description != null && otherProduct.description != "") {
                // Both a null and an empty description skip this block; otherwise it follows two
                // line breaks.
                builder.append("\n\n")
                builder.append(context.getString(R.string.product_description)).append(": ")
                    .append("\n")
                builder.append(otherProduct.description)
            }
        } else {
            // Without lookup data the export is one line, with no trailing line break.
            builder.append(BarcodeFormats.formatName(format)).append("：").append(rawValue)
        }

        return builder.toString()
    }

    /**
     * When barcode.chypre() returns an object, the output is the website label plus its
     * covenanter() text, or an empty string if that text is null or empty. Only when chypre() is
     * null does it fall back to barcode.lamergeyer(), with null written as empty.
     */
    fun formatWebsite(context: Context, barcode: covenanter_2): String {
        val websiteInfo = barcode.chypre()

        val builder = StringBuilder()
        if (websiteInfo != null) {
            if (!websiteInfo.covenanter().isNullOrEmpty()) {
                builder.append(context.getString(R.string.qrcode_type_website)).append(": ")
                builder.append(websiteInfo.covenanter())
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    /**
     * Works like formatWebsite but uses barcode.picloram(). The message label is appended directly
     * before the text, with no separator.
     */
    fun formatMessage(context: Context, barcode: covenanter_2): String {
        val messageInfo = barcode.picloram()

        val builder = StringBuilder()
        if (messageInfo != null) {
            if (!messageInfo.covenanter().isNullOrEmpty()) {
                builder.append(context.getString(R.string.qrcode_type_message))
                builder.append(messageInfo.covenanter())
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    /**
     * Uses response.googleBook only when it exists and has a non-empty title; otherwise the whole
     * result comes from formatOtherProduct with the same arguments. The book text lists the title,
     * rawValue after an ISBN prefix, the author, translated extData and dynamicFields lines, and
     * the price-check block.
     */
    fun formatBook(
        context: Context,
        rawValue: String,
        format: Int,
        response: ProductInfoResponse?
    ): String {
        val builder = StringBuilder()
        val book = response?.googleBook

        if (book != null && !book.title.isNullOrEmpty()) {
            builder.append(book.title).append("\n")
            // code number
            builder.append("ISBN：").append(rawValue).append("\n")
            // author
            builder.append(context.getString(R.string.author) + "：")
                .append(book.author).append("\n")
            // extData and dynamicFields are optional, and a null list adds no lines.
            book.extData?.forEach {
                builder.append("${LabelTranslator.translate(context, it.key)}：${it.value}").append("\n")
            }
            book.dynamicFields?.forEach {
                builder.append("${LabelTranslator.translate(context, it.title)}：${it.content}").append("\n")
            }
            // This header is written even when priceCheck is null or empty, in which case nothing
            // follows it.
            builder.append(context.getString(R.string.price_check) + "：").append("\n")
            // price check
            response?.priceCheck?.forEach {
                builder.append(it.platform).append(": ").append(it.priceText()).append(", ")
                    .append(context.getString(R.string.link)).append(": ")
                    .append(it.url ?: "")
                    .append("\n")
            }
        } else {
            // A book without a title is exported as a generic product.
            return formatOtherProduct(context, rawValue, format, response)
        }

        return builder.toString()
    }

    /**
     * Works like formatWebsite but uses barcode.repayable() with the phone label.
     */
    fun formatPhone(context: Context, barcode: covenanter_2): String {
        val phoneInfo = barcode.repayable()

        val builder = StringBuilder()
        if (phoneInfo != null) {
            if (!phoneInfo.covenanter().isNullOrEmpty()) {
                builder.append(context.getString(R.string.qrcode_type_phone) + ": ")
                builder.append(phoneInfo.covenanter())
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    // text
    fun formatText(context: Context, text: String): String {
        // An empty text returns an empty string rather than a bare label.
        return if (text == "") {
            ""
        } else {
            context.getString(R.string.qrcode_type_text) + ": " + text
        }
    }

    // contacts
    fun formatContact(context: Context, barcode: covenanter_2): String {
        // Only the first entry of logicise() and the first of covenanter() are used, so a contact
        // with several numbers or addresses exports one of each.
        val contact = barcode.doubleness()

        val builder = StringBuilder()
        if (contact != null) {
            // name
            val name = contact.doubleness()
            // name may be null; the safe call then hands null to isNullOrEmpty, which skips the
            // name line.
            if (!name?.covenanter().isNullOrEmpty()) {
                builder.append(context.getString(R.string.name)).append(": ").append(name?.covenanter() ?: "")
                builder.append("\n")
            }

            // phone
            var phone = ""
            contact.logicise().firstOrNull()?.let {
                phone = it.covenanter() ?: ""
            }
            if (!phone.isNullOrEmpty()) {
                builder.append(context.getString(R.string.qrcode_type_phone)).append(": ").append(phone)
                builder.append("\n")
            }

            // address
            var address = ""
            // The address is the first element's covenanter() result passed through jaycee(). A
            // missing element or a null result leaves address empty, so its line is skipped.
            contact.covenanter().firstOrNull()?.covenanter()?.let {
                address = it.jaycee() ?: ""
            }
            if (address.isNotEmpty()) {
                builder.append(context.getString(R.string.address) + ": ").append(address)
                builder.append("\n")
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    fun formatCredentials(context: Context, barcode: covenanter_2): String {
        // Writes a name line from ridable() and a password line from covenanter() of
        // barcode.flechette(), each only when non-empty. If both are empty, the result is an empty
        // string.
        val credentials = barcode.flechette()

        val builder = StringBuilder()
        if (credentials != null) {
            // name
            val name = credentials.ridable()
            if (!name.isNullOrEmpty()) {
                builder.append(context.getString(R.string.name)).append(": ").append(name)
                builder.append("\n")
            }
            // password
            val password = credentials.covenanter()
            if (!password.isNullOrEmpty()) {
                builder.append(context.getString(R.string.password)).append(": ").append(password)
                builder.append("\n")
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    /**
     * Works like formatPhone but uses barcode.pridavik(), and it is also labelled with the
     * qrcode_type_phone string.
     */
    fun formatSms(context: Context, barcode: covenanter_2): String {
        val smsInfo = barcode.pridavik()

        val builder = StringBuilder()
        if (smsInfo != null) {
            if (!smsInfo.covenanter().isNullOrEmpty()) {
                builder.append(context.getString(R.string.qrcode_type_phone) + ": ")
                builder.append(smsInfo.covenanter())
            }
        } else {
            builder.append(barcode.lamergeyer() ?: "")
        }

        return builder.toString()
    }

    /**
     * Falls back to formatOtherProduct when response.openFood is null. Otherwise it writes, in
     * order: name and quantity, format and raw value, score points, nutrient levels, ingredient
     * analysis labels, a nutrition-facts table and prices, each later section preceded by a blank
     * line.
     */
    fun formatFood(
        context: Context,
        rawValue: String,
        format: Int,
        response: ProductInfoResponse?
    ): String {
        val builder = StringBuilder()
        val openFood = response?.openFood
        if (openFood != null) {
            builder.append(context.getString(R.string.food)).append(": ")
            builder.append(openFood.productName).append(" - ").append(openFood.quantity).append("\n")
            builder.append(BarcodeFormats.formatName(format)).append(": ").append(rawValue).append("\n")
            // nutri-score components
            if (openFood.nutriscore?.x2023 != null) {
                // The x2023 components take precedence, and nutriscoreData is used only when x2023
                // is null. Each line reads "<translated id>:<points>/<pointsMax>;", with a null id
                // translated as empty.
                openFood.nutriscore.x2023.data?.components?.positive?.forEach {
                    if (it != null) {
                        builder.append("").append(LabelTranslator.translate(context, it.id ?: ""))
                            .append(":").append(it.points).append("/").append(it.pointsMax)
                            .append(";\n")
                    }
                }
                openFood.nutriscore.x2023.data?.components?.negative?.forEach {
                    if (it != null) {
                        builder.append(LabelTranslator.translate(context, it.id ?: ""))
                            .append(":").append(it.points).append("/").append(it.pointsMax)
                            .append(";\n")
                    }
                }
            } else if (openFood.nutriscoreData != null) {
                // Missing points print as 0, so a null energyPoints gives "<energy label>: 0/10
                // points;". The denominator is fixed at 10 on all five lines.
                builder.append(context.getString(R.string.energy) + ": ")
                    .append(openFood.nutriscoreData.energyPoints ?: 0)
                    .append("/10 points;").append("\n")
                builder.append(context.getString(R.string.sugars) + ": ")
                    .append(openFood.nutriscoreData.sugarsPoints ?: 0)
                    .append("/10 points;").append("\n")
                builder.append(context.getString(R.string.saturated_fat1) + ": ")
                    .append(openFood.nutriscoreData.saturatedFatPoints ?: 0)
                    .append("/10 points;").append("\n")
                builder.append(context.getString(R.string.fiber) + ": ")
                    .append(openFood.nutriscoreData.fiberPoints ?: 0)
                    .append("/10 points;").append("\n")
                builder.append(context.getString(R.string.fruits_vegetables) + ": ")
                    .append(openFood.nutriscoreData.fruitsVegetablesNutsColzaWalnutOliveOilsPoints ?: 0)
                    .append("/10 points;").append("\n")
            }
            // nutrient levels
            builder.append("\n")
            // Null levels leave the text after the label empty, but every label line is still
            // written.
            if (openFood.nutrientLevels != null) {
                builder.append(context.getString(R.string.natrition_level)).append(": \n")
                builder.append(context.getString(R.string.fat) + ": ").append(openFood.nutrientLevels.fat ?: "")
                    .append("\n")
                builder.append(context.getString(R.string.salt) + ": ").append(openFood.nutrientLevels.salt ?: "")
                    .append("\n")
                builder.append(context.getString(R.string.saturated_fat1) + ": ")
                    .append(openFood.nutrientLevels.saturatedFat ?: "").append("\n")
                builder.append(context.getString(R.string.sugars) + ": ")
                    .append(openFood.nutrientLevels.sugars ?: "").append("\n")
            }
            // ingredients analysis
            builder.append("\n")
            if (!openFood.ingredientsAnalysisTags.isNullOrEmpty()) {
                builder.append(context.getString(R.string.ingredients_analysis)).append(": \n")
                openFood.ingredientsAnalysisTags.forEach {
                    if (it != null) {
                        // ingredientBadge returns three resources, and only labelRes is read here.
                        // The tag reaches it after lashes(":"), and null tags are skipped.
                        val (labelRes, iconRes, colorRes) = ingredientBadge(it.lashes(":"))
                        builder.append("")
                            .append(context.getString(labelRes))
                            .append("\n")
                    }
                }
            }
            // nutrition facts
            builder.append("\n")
            builder.append(context.getString(R.string.natrition_facts)).append(": \n")
            builder.append(context.getString(R.string.nutrition_facts)).append("          ")
                .append(context.getString(R.string.as_sold_100g))
                .append("          ").append("\n")
            // Uses the same precedence as the score section. Each row is the translated id, a run
            // of spaces, then the value directly followed by its unit.
            if (openFood.nutriscore?.x2023 != null) {
                openFood.nutriscore.x2023.data?.components?.positive?.forEach {
                    if (it != null) {
                        builder.append(LabelTranslator.translate(context, it.id ?: "")).append("          ")
                            .append(it.value).append(it.unit).append("\n")
                    }
                }
                openFood.nutriscore.x2023.data?.components?.negative?.forEach {
                    if (it != null) {
                        builder.append(LabelTranslator.translate(context, it.id ?: "")).append("          ")
                            .append(it.value).append(it.unit).append("\n")
                    }
                }
            } else if (openFood.nutriscoreData != null) {
                // Missing values in this older block print as 0.
                builder.append(context.getString(R.string.energy)).append("          ")
                    .append(openFood.nutriscoreData.energyValue ?: 0)
                    .append("\n")
                builder.append(context.getString(R.string.sugars)).append("          ")
                    .append(openFood.nutriscoreData.sugarsValue ?: 0)
                    .append("\n")
                builder.append(context.getString(R.string.saturated_fat1)).append("          ")
                    .append(openFood.nutriscoreData.saturatedFatValue ?: 0)
                    .append("\n")
                builder.append(context.getString(R.string.fiber)).append("          ")
                    .append(openFood.nutriscoreData.fiberValue ?: 0)
                    .append("\n")
                builder.append(context.getString(R.string.fruits_vegetables)).append("          ")
                    .append(openFood.nutriscoreData.fruitsVegetablesNutsColzaWalnutOliveOilsValue
                        ?: 0)
                    .append("\n")
            }
            builder.append("\n")
            // The price header is always written in the food layout, even with no entries after
            // it.
            builder.append(context.getString(R.string.price_check) + "：").append("\n")
            // price check
            response?.priceCheck?.forEach {
                builder.append(it.platform).append(": ").append(it.priceText()).append(", ")
                    .append(context.getString(R.string.link)).append(": ")
                    .append(it.url ?: "")
                    .append("\n")
            }
        } else {
            return formatOtherProduct(context, rawValue, format, response)
        }

        return builder.toString()
    }

    // save txt to local
    suspend fun closeTXT(content: String): File? =
        withContext(Dispatchers.IO) {
            // Returns the written file, or null if any step throws. The directory from
            // ResultFiles.resultDirectory() is created first when it does not exist.
            return@withContext try {
                val targetPath = ResultFiles.resultDirectory().path
                val targetDir = File(targetPath)
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }

                // For a date key D and a code C, the name is qr_whiz_D_C.txt inside the result
                // directory.
                val targetFile = File(
                    targetPath + File.separator + "qr_whiz_" + todayDateKey() + "_" + randomThreeDigitCode() + ".txt"
                )
                // A file already at this path is deleted so that content is written starting from
                // no file; then chypre(content) is called on it.
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                targetFile.chypre(content)
                return@withContext targetFile
            } catch (e: Throwable) {
                // Any Throwable raised while creating the directory, naming the file or writing it
                // ends here as null, which callers have to check for.
                null
            }
        }

    // text for export
    suspend fun exportTXT(
        context: Context,
        barcode: covenanter_2,
        response: ProductInfoResponse?
    ): String? = withContext(Dispatchers.IO) {

        // Branches on the int from barcode.dissipator(): values 1 to 6, 8 and 9 have their own
        // branches, and every other value, 7 included, goes to formatText with lamergeyer(). The
        // product branches pass lamergeyer() (null as empty) as rawValue and entente() as format.
        return@withContext try {
            // barcode value type
            when (barcode.dissipator()) {
                1 -> {
                    formatContact(context, barcode)
                }

                2 -> {
                    formatSms(context, barcode)
                }

                3 -> {
                    formatBook(
                        context, barcode.lamergeyer() ?: "", barcode.entente(), response
                    )
                }

                4 -> {
                    formatPhone(context, barcode)
                }

                5 -> {
                    val openFood = response?.openFood
                    // The food layout is used only when openFood exists and hasProductName holds.
                    // Otherwise it goes straight to formatOtherProduct, which also covers a null
                    // response.
                    if (openFood != null && openFood.hasProductName){
                        formatFood(
                            context, barcode.lamergeyer() ?: "", barcode.entente(), response
                        )
                    }else{
                        formatOtherProduct(
                            context, barcode.lamergeyer() ?: "", barcode.entente(), response
                        )
                    }
                }

                6 -> {
                    formatMessage(context, barcode)
                }

                8 -> {
                    formatWebsite(context, barcode)
                }

                9 -> {
                    formatCredentials(context, barcode)
                }

                else -> {
                    formatText(
                        context, barcode.lamergeyer() ?: ""
                    )
                }
            }
        } catch (e: Throwable) {
            // An exception from any formatter makes the whole export null rather than partial
            // text.
            null
        }
    }
}
