package com.obmeren.qr.whiz.bean.createcode

/**
 * One code's content by kind ("Website", "Contact", "WiFi"…): quataza/QrParser.kt fills it from
 * scanned text (parseQr) and builds the text of a code from it (toQrContent). Only the fields of
 * the kind in type are used.
 */
data class QRScanResultData(
    var type: String = "",
    var title: String = "",
    var text: String? = null,
    var websiteUrl: String? = null,
    var contactName: String? = null,
    var contactTitle: String? = null,
    var contactPhone: String? = null,
    var contactCompany: String? = null,
    var contactEmail: String? = null,
    var contactWebsite: String? = null,
    var contactAddress: String? = null,
    var smsNum: String? = null,
    var smsContent: String? = null,
    var wifiName: String? = null,
    var wifiPassword: String? = null,
    var wifiEncryptionType: String? = null,
    var wifiHasHide: Boolean = false,
    var emailAddress: String? = null,
    var eventTitle: String? = null,
    var eventDescription: String? = null,
    var eventLocation: String? = null,
    var eventTimeStart: String? = null,
    var eventTimeEnd: String? = null,
    var phoneNum: String? = null,
    var viberNumber: String? = null,
    var whatsAppNumber: String? = null,
    var facebookID: String? = null,
    var facebookURL: String? = null,
    var twitterUserName: String? = null,
    var twitterURL: String? = null,
    var insUserName: String? = null,
    var insURL: String? = null
)
