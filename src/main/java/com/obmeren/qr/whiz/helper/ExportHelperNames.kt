package com.obmeren.qr.whiz.helper

import com.google.mlkit.vision.barcode.common.Barcode

// The names ExportHelper reads on the scanned Barcode -> the Barcode's members. exportTXT picks
// by value type (2 = email, 6 = SMS), so formatSms reads the email and formatMessage the SMS.
internal fun Barcode.lamergeyer() = rawValue
/**
 * Value types are ML Kit's Barcode.TYPE_* ints.
 */
internal fun Barcode.dissipator() = valueType
internal fun Barcode.entente() = format
internal fun Barcode.chypre() = url
internal fun Barcode.repayable() = phone
internal fun Barcode.pridavik() = email
internal fun Barcode.picloram() = sms
internal fun Barcode.flechette() = wifi
internal fun Barcode.doubleness() = contactInfo
/**
 * covenanter reads a different field for each receiver type, so which field it reads follows from
 * the receiver.
 */
internal fun Barcode.UrlBookmark.covenanter() = url
internal fun Barcode.Phone.covenanter() = number
internal fun Barcode.Email.covenanter() = address
internal fun Barcode.Sms.covenanter() = message
internal fun Barcode.WiFi.covenanter() = password
internal fun Barcode.WiFi.ridable() = ssid
internal fun Barcode.ContactInfo.doubleness() = name
internal fun Barcode.ContactInfo.logicise() = phones
internal fun Barcode.ContactInfo.covenanter() = addresses
internal fun Barcode.PersonName.covenanter() = formattedName
internal fun Barcode.Address.covenanter() = addressLines

// Its other made-up names -> the standard library's.
internal fun String.lashes(delimiter: String) = substringAfter(delimiter)
/**
 * The items are joined with ", ".
 */
internal fun Array<String>.jaycee() = joinToString()
/**
 * This replaces the file's content, written as UTF-8.
 */
internal fun java.io.File.chypre(text: String) = writeText(text)
