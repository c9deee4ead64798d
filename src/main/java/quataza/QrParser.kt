/*
 * Converts raw QR text into QRScanResultData records and back, and maps numeric type codes and
 * history entries to labels and icons. parseQr runs the input through a fixed sequence of format
 * predicates and passes it to the private parser of the first one that matches. That parser fills
 * the typed fields of a new result built with the matching label. toQrContent goes the other way:
 * it switches on the result's type string to rebuild the encoded text from the same fields. None
 * of the functions keep state between calls.
 */
package quataza

import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.RegexUtils
import com.obmeren.qr.whiz.bean.createcode.QRScanResultData
import com.obmeren.qr.whiz.data.entity.QRHistoryEntity

/**
 * The checks run in order, and the first predicate that matches decides the type. For example,
 * "tel:555" fails the URL, email, WiFi and contact tests and reaches parsePhone, which gives a
 * Phone result with number "555". Input that matches nothing is kept whole as Text.
 */
fun String.parseQr(): QRScanResultData {
    return when {
        // URL prefixes are tested first, so a string starting with a URL prefix never reaches the
        // other parsers, even if it contains tags they look for.
        isUrl() -> QRScanResultData("Website", "Website").apply {
            websiteUrl = this@parseQr
        }
        isEmail() -> parseEmail(this)
        isWifi() -> parseWifi(this)
        isContactCard() -> parseVCard(this)
        isTelUrl() -> parsePhone(this)
        isIcsEvent() -> parseVEvent(this)
        isSmsUrl() -> parseSms(this)

        else -> {
            QRScanResultData("Text", "Text").apply { text = this@parseQr }
        }
    }
}

/**
 * Builds the encoded string from the result's fields, chosen by its type string. Fields are
 * interpolated as they are, so a null field appears as the text "null" inside a template. Any
 * unlisted type falls back to the text field.
 */
fun QRScanResultData.toQrContent(): String {
    return when (type) {
        "Contact" -> {
            "BEGIN:VCARD\n" +
                    "VERSION:2.0\n" +
                    "N:$contactName\n" +
                    "ORG:$contactCompany\n" +
                    "ADR:$contactAddress\n" +
                    "TEL:$contactPhone\n" +
                    "EMAIL:$contactEmail\n" +
                    "URL:$contactWebsite\n" +
                    "TITLE:$contactTitle\n" +
                    "END:VCARD";
        }
        "Website" -> {
            websiteUrl.toString()
        }
        "SMS" -> {
            "smsto:" + smsNum + ":" + smsContent;
        }
        "Text" -> {
            text.toString()
        }
        "WiFi" -> {
            // Backslash-escapes ';' and ':' in the SSID so they are not read as field separators;
            // for example, SSID a;b becomes a\;b. wifiName and wifiPassword must be non-null here,
            // or the !! throws.
            var encyptedWifiName = wifiName!!.replace(";", "\\;")
            encyptedWifiName = encyptedWifiName!!.replace(":", "\\:");

            var encyptedWifiPassword = wifiPassword!!.replace(";", "\\;")
            encyptedWifiPassword = encyptedWifiPassword!!.replace(":", "\\:")

            "WIFI:" +
                    "T:" + wifiEncryptionType + ";" +
                    "S:" + encyptedWifiName + ";" +
                    "P:" + encyptedWifiPassword + ";" +
                    "H:" + wifiHasHide +";";
        }
        "Email" -> {
            "mailto:$emailAddress"
        }
        "Event" -> {
            "BEGIN:VCALENDAR\n" +
                    "VERSION:2.0\n" +
                    "BEGIN:VEVENT\n" +
                    "DTSTART:" + eventTimeStart + "\n" +
                    "DTEND:" + eventTimeEnd + "\n" +
                    "SUMMARY:" + eventTitle + "\n" +
                    "DESCRIPTION:" + eventDescription + "\n" +
                    "LOCATION:" + eventLocation + "\n" +
                    "END:VEVENT\n" +
                    "END:VCALENDAR";
        }
        "Phone" -> {
            "tel:$phoneNum"
        }
        "Viber" -> {
            "viber://add?number=$viberNumber"
        }
        "Facebook" -> {
            // A non-blank ID takes precedence. Otherwise a URL that does not start with "http" is
            // treated as a bare ID and appended to the profile-page address, so facebookURL
            // "12345" gives the profile page with id=12345. If the ID is blank and facebookURL is
            // null, the !! throws.
            if (!facebookID.isNullOrBlank())
                "https://www.facebook.com/profile.php?id=$facebookID"
            else if (!facebookURL!!.startsWith("http") && !facebookURL!!.startsWith("https"))
                "https://www.facebook.com/profile.php?id=$facebookURL"
            else facebookURL.toString()
        }
        "Twitter" -> {
            // Uses the same precedence as Facebook: a non-blank user name, else a URL without an
            // "http" prefix taken as a handle and appended to the site address, else the URL as
            // given.
            if (!twitterUserName.isNullOrBlank())
                "https://twitter.com/$twitterUserName"
            else if (!twitterURL!!.startsWith("http") && !twitterURL!!.startsWith("https"))
                "https://twitter.com/$twitterURL"
            else twitterURL!!
        }
        "WhatsApp" -> {
            "whatsapp://send?phone=$whatsAppNumber"
        }
        "Instagram" -> {
            // Uses the same three-way precedence as Facebook and Twitter, with insUserName first,
            // then insURL.
            if (!insUserName.isNullOrBlank())
                "https://www.instagram.com/$insUserName"
            else if (!insURL!!.startsWith("http") && !insURL!!.startsWith("https"))
                "https://www.instagram.com/$insURL"
            else insURL!!
        }
        else -> text.toString()
    }

}

// vCard ("BEGIN:VCARD") or MECARD ("MECARD:...;;")
private fun String.isContactCard(): Boolean {
    // True for text that opens with the vCard header, or for text that starts with the MECARD
    // prefix and ends in the double-semicolon terminator, with or without one trailing newline.
    return (this.startsWith("BEGIN:VCARD") || (this.endsWith(";;") || this.endsWith(";;\n")) && this.startsWith("MECARD:"))
}

/**
 * Reads the text line by line. Each line is matched, ignoring case, against a property prefix, and
 * the value is the rest of the line after that prefix. Most properties keep the last matching line
 * seen. Lines that match no prefix are ignored, and a missing property leaves its value empty.
 */
private fun parseVCard(text: String): QRScanResultData {
    var name = ""
    var structuredName = ""
    var nickname = ""
    var org = ""
    var title = ""
    var phoneNumber = ""
    var emailAddr = ""
    var url = ""
    var address = ""

    text.split("\n").forEach {
        when {
            // FN, N and NICKNAME share one branch. "NICKNAME:" cannot match the "N:" prefix
            // because its second character is not ':'.
            it.startsWith("FN" + ":", true) || it.startsWith("N" + ":", true) || it.startsWith("NICKNAME" + ":",true) -> {
                when {
                    it.startsWith("FN" + ":", true) -> {
                        name =
                            it.substring(it.indexOf("FN" + ":") + ("FN" + ":").length)
                    }
                    it.startsWith("N" + ":", true) -> {
                        structuredName =
                            it.substring(it.indexOf("N" + ":") + ("N" + ":").length)
                    }
                    it.startsWith("NICKNAME" + ":", true) -> {
                        nickname =
                            it.substring(it.indexOf("NICKNAME" + ":") + ("NICKNAME" + ":").length)
                    }
                }
            }
            // A plain "TEL:" line replaces the number and appends a fixed marker string. A "TEL;"
            // line keeps everything after the semicolon, parameters included, and each further
            // such line is joined to the earlier value with a separator string. A plain TEL line
            // that comes later therefore discards numbers gathered from earlier parameterised
            // lines.
            it.startsWith("TEL" + ":", true) || it.startsWith("TEL" + ";", true) -> {
                if (it.startsWith("TEL" + ":", true)) {
                    phoneNumber =
                        it.substring(it.indexOf("TEL" + ":") + ("TEL" + ":").length) + "a.12#io#jg!"
                } else if (it.startsWith("TEL" + ";", true)) {
                    phoneNumber = if (phoneNumber.isBlank())
                        it.substring(it.indexOf("TEL" + ";") + ("TEL" + ";").length)
                    else phoneNumber + "#d#@#1#!#@#" + it.substring(it.indexOf("TEL" + ";") + ("TEL" + ";").length)

                }
            }
            // EMAIL follows the same plain-versus-parameterised rules as TEL, with the same marker
            // and separator strings.
            it.startsWith("EMAIL" + ":", true) || it.startsWith("EMAIL" + ";", true) -> {
                if (it.startsWith("EMAIL" + ":", true)) {
                    emailAddr =
                        it.substring(it.indexOf("EMAIL" + ":") + ("EMAIL" + ":").length) + "a.12#io#jg!"
                } else if (it.startsWith("EMAIL" + ";", true)) {
                    emailAddr = if (emailAddr.isBlank())
                        it.substring(it.indexOf("EMAIL" + ";") + ("EMAIL" + ";").length)
                    else emailAddr + "#d#@#1#!#@#" + it.substring(it.indexOf("EMAIL" + ";") + ("EMAIL" + ";").length)
                }
            }
            // Unlike TEL and EMAIL, parameterised ADR lines are not joined: each one replaces the
            // previous address.
            it.startsWith("ADR" + ":", true) || it.startsWith("ADR" + ";", true) -> {
                if (it.startsWith("ADR" + ":", true)) {
                    address =
                        it.substring(it.indexOf("ADR" + ":") + ("ADR" + ":").length) + "a.12#io#jg!"
                } else if (it.startsWith("ADR" + ";", true)) {
                    address = it.substring(it.indexOf("ADR" + ";") + ("ADR" + ";").length)
                }
            }
            it.startsWith("URL" + ":", true) -> {
                url =
                    it.substring(it.indexOf("URL" + ":") + ("URL" + ":").length)

            }
            it.startsWith("TITLE" + ":", true) -> {
                title =
                    it.substring(it.indexOf("TITLE" + ":") + ("TITLE" + ":").length)

            }
            it.startsWith("ORG" + ":", true) -> {
                org =
                    it.substring(it.indexOf("ORG" + ":") + ("ORG" + ":").length)

            }

        }
    }
    // Prefer FN, then N, then NICKNAME
    if (name.isBlank()) {
        name = if (structuredName.isBlank()) nickname else structuredName
    }

    // The values are stored as assembled, with markers and separators included, so any code that
    // reads contactPhone, contactEmail or contactAddress receives them too.
    return QRScanResultData("Contact", "Contact").apply {
        contactName = name; contactTitle = title; contactPhone = phoneNumber; contactCompany = org; contactEmail =
            emailAddr; contactAddress = address; contactWebsite = url
    }

}

private fun String.isWifi(): Boolean {
    // Requires the WIFI: prefix in any case, plus an S: and a T: tag somewhere in the text. P: and
    // H: are not checked here.
    return startsWith("WIFI:", true) && indexOf("S:") != -1 && indexOf("T:") != -1
}

/**
 * Reads the SSID, password, hidden flag and security type by finding each tag and reading up to
 * the next unescaped ';'. Traced on WIFI:T:WPA;S:my\;net;P:pw;; the SSID loop first collects my\
 * and sees the backslash before the ';'. It adds a literal ';' and continues with net, then strips
 * backslashes to give my;net. The password comes out as pw.
 */
private fun parseWifi(text: String): QRScanResultData {


    var wifiName = ""
    var sTextTmp = text
    var ssidIndex = sTextTmp.indexOf("S:") + "S:".length
    var subText = sTextTmp.substring(ssidIndex)

    var projectPosition = -1
    for (i in 0 until subText.length) {
        val item = subText[i]
        if (item == ';') {
            projectPosition = i
            break
        }
    }
    // If no ';' follows S:, the rest of the text becomes the SSID, and every other field is left
    // empty or false.
    if (projectPosition == -1){
        return QRScanResultData("WiFi", "WiFi").apply {
            this.wifiName = subText; wifiPassword = ""; wifiHasHide = false; wifiEncryptionType = ""
        }
    }
    sTextTmp = subText
    // Each pass takes the text up to the first ';' and then looks at the character just before it.
    // If that character is a backslash, the ';' was escaped, so a literal ';' is added and
    // scanning resumes after it; otherwise the loop ends.
    while (true) {
        // Join the parts separated by an escaped "\;" into one value
        var position = -1
        for (i in 0 until sTextTmp.length) {
            val item = sTextTmp[i]
            if (item == ';') {
                position = i
                break
            }
        }
        if (position == -1)
            break
        ssidIndex = 0
        projectPosition = -1
        for (i in 0 until sTextTmp.length) {
            val item = sTextTmp[i]
            if (item == ';') {
                projectPosition = i
                break
            }
        }
        wifiName += sTextTmp.substring(ssidIndex, projectPosition)

        ssidIndex = -1
        for (i in 0 until sTextTmp.length) {
            val item = sTextTmp[i]
            if (item == ';') {
                ssidIndex = i
                break
            }
        }
        // Steps back to the character before the ';'. When the ';' is the first character there is
        // nothing before it, so index 0 keeps the ';' itself, which is not a backslash and ends
        // the loop.
        ssidIndex = if (ssidIndex == 0) 0 else ssidIndex - 1

        subText = sTextTmp.substring(ssidIndex)
        if (subText.startsWith("\\").not())
            break

        wifiName = "$wifiName;"
        projectPosition = -1
        for (i in 0 until subText.length) {
            val item = subText[i]
            if (item == ';') {
                projectPosition = i
                break
            }
        }
        // Skips past the escaped ';' so the next pass reads the following segment.
        sTextTmp = subText.substring(projectPosition + 1)
    }
    // The escaping backslashes are still in the collected text at this point, so all backslashes
    // are removed here, and surrounding whitespace is trimmed.
    wifiName = (wifiName.replace("\\", "")).trim()
    //password
    sTextTmp = text
    // If "P:" is absent, the password is left empty.
    var passwordIndex = sTextTmp.indexOf("P:") + "P:".length
    // Without a P: tag, the loop below gets an empty string and finds no ';', so wifiPsw stays
    // empty.
    subText = if (sTextTmp.indexOf("P:") == -1) "" else sTextTmp.substring(passwordIndex)
    var wifiPsw = ""
    // Applies the same escaped-';' joining as the SSID loop, this time to the password.
    while (true) {
        // Join the parts separated by an escaped "\;" into one value
        var position = -1
        for (i in 0 until subText.length) {
            val item = subText[i]
            if (item == ';') {
                position = i
                break
            }
        }
        if (position == -1) break

        passwordIndex = 0
        projectPosition = -1
        for (i in 0 until subText.length) {
            val item = subText[i]
            if (item == ';') {
                projectPosition = i
                break
            }
        }
        wifiPsw += subText.substring(passwordIndex, projectPosition)

        passwordIndex = -1
        for (i in 0 until subText.length) {
            val item = subText[i]
            if (item == ';') {
                passwordIndex = i
                break
            }
        }
        passwordIndex = if (passwordIndex == 0) 0 else passwordIndex - 1

        subText = subText.substring(passwordIndex)
        if (subText.startsWith("\\").not())
            break

        wifiPsw = "$wifiPsw;"
        projectPosition = -1
        for (i in 0 until subText.length) {
            val item = subText[i]
            if (item == ';') {
                projectPosition = i
                break
            }
        }
        subText = subText.substring(projectPosition + 1)
    }
    wifiPsw = (wifiPsw.replace("\\", "")).trim()

    var h = sTextTmp.indexOf("H:") + "H:".length
    subText = sTextTmp.substring(h)
    var hasWifiHide = false
    projectPosition = -1
    for (i in 0 until subText.length) {
        val item = subText[i]
        if (item == ';') {
            projectPosition = i
            break
        }
    }
    // Only the value true, in any case, marks the network hidden; any other value, including an
    // empty one, gives false.
    hasWifiHide = subText.substring(0, projectPosition).lowercase() == "true"

    var wifiEncrypt = ""
    h = sTextTmp.indexOf("T:") + "T:".length
    subText = sTextTmp.substring(h)
    projectPosition = -1
    for (i in 0 until subText.length) {
        val item = subText[i]
        if (item == ';') {
            projectPosition = i
            break
        }
    }
    // The security type is upper-cased, so T:wpa and T:WPA both give WPA.
    wifiEncrypt = subText.substring(0, projectPosition).uppercase()


     return QRScanResultData("WiFi", "WiFi").apply {
        this@apply.wifiName = wifiName
        wifiPassword = wifiPsw
        wifiHasHide = hasWifiHide
        wifiEncryptionType = wifiEncrypt
    }

}

/**
 * Accepts a mailto: link, or a MATMSG block that has a TO: field and ends with ';;'. Both prefixes
 * match in any case.
 */
fun String.isEmail(): Boolean {
    return this.startsWith("mailto:", true)
            || (this.startsWith("MATMSG:", true)
                    && indexOf("TO:") != -1
                    && this.endsWith(";;"))
}

/**
 * Extracts only the address. The prefix checks here are case-sensitive, unlike isEmail. So MAILTO:
 * in capitals matches neither branch, yields an empty address and is returned as a Text result.
 */
private fun parseEmail(text: String): QRScanResultData {
    val emailText = when {
        text.startsWith("MATMSG:") -> {
            var subText = text.substring(text.indexOf("TO:", ignoreCase = true) + "TO:".length)
            subText = subText.replace("\\;", "#d#@#1#!#@#")

            var position = -1
            for (i in 0 until subText.length) {
                val item = subText[i]
                if (item == ';') {
                    position = i
                    break
                }
            }

            subText.substring(0, position).replace("#d#@#1#!#@#", ";")
        }
        text.startsWith("mailto:") -> {
            var subText = text.substring(text.indexOf("mailto:", ignoreCase = true) + "mailto:".length)

            val position = subText.indexOf("?subject")
            if (position != -1) {
                subText = subText.substring(0, position)
            }
            subText
        }
        else -> ""
    }

    return if (emailText.isBlank()) {
         QRScanResultData("Text", "Text").apply {
            this.text = text
        }
    } else QRScanResultData("Email", "Email").apply {
        emailAddress = emailText
    }


}

fun String.isTelUrl(): Boolean {
    return startsWith("tel:", true)
}

private fun parsePhone(text: String): QRScanResultData {
    // Everything after the first tel: (in any case) is taken as the number without validation, so
    // tel: on its own gives an empty number.
    val phoneText =
            text.substring(text.indexOf("tel:", ignoreCase = true) + "tel:".length)
    return QRScanResultData("Phone", "Phone").apply { phoneNum = phoneText }
}

private fun String.isIcsEvent(): Boolean {
    // Needs matching BEGIN and END lines for either a whole calendar or a bare event, allowing one
    // trailing newline. These checks are case-sensitive.
    return (this.startsWith("BEGIN:VCALENDAR") && (this.endsWith("END:VCALENDAR") || this.endsWith("END:VCALENDAR\n"))) ||
            (this.startsWith("BEGIN:VEVENT") && (this.endsWith("END:VEVENT") || this.endsWith("END:VEVENT\n")))
}

private fun parseVEvent(text: String): QRScanResultData {
    var timeStart = ""
    var timeEnd = ""
    var summary = ""
    var description = ""
    var location = ""
    // Lines are split on \n only, so with CRLF endings each value keeps a trailing carriage
    // return. Prefixes are case-sensitive, and a later line for the same field overwrites an
    // earlier one. A property with parameters, such as DTSTART;TZID=..., does not start with the
    // bare prefix and is skipped.
    text.split("\n").forEach { v ->
        if (v.startsWith("DTSTART:")) {
            timeStart = v.substring(v.indexOf("DTSTART:") + "DTSTART:".length)
        } else if (v.startsWith("DTEND:")) {
            timeEnd = v.substring(v.indexOf("DTEND:") + "DTEND:".length)
        } else if (v.startsWith("SUMMARY:")) {
            summary =
                    v.substring(v.indexOf("SUMMARY:") + "SUMMARY:".length)
        } else if (v.startsWith("DESCRIPTION:")) {
            description =
                    v.substring(v.indexOf("DESCRIPTION:") + "DESCRIPTION:".length)
        } else if (v.startsWith("LOCATION:")) {
            location =
                    v.substring(v.indexOf("LOCATION:") + "LOCATION:".length)
        }
    }


    return QRScanResultData("Event", "Event").apply {
        eventTimeStart = timeStart; eventTimeEnd = timeEnd; eventTitle =
        summary; eventDescription = description; eventLocation = location
    }
}

/**
 * Delegates the check to RegexUtils; parseQr does not call it.
 */
fun String.isNumeric(): Boolean {
    return RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", this)
}

fun String.isUrl(): Boolean {
    return startsWith("www.", true) ||
            startsWith("http://", true) || startsWith("https://", true) ||
            startsWith("file://", true) || startsWith("ftp://", true)
}

// smsto:{NUMBER}:{MESSAGE}
private fun String.isSmsUrl(): Boolean {
    return startsWith("smsto:", true)
}

/**
 * Splits at the first ':' after smsto:, so the message may itself contain colons: smsto:123:a:b
 * gives number 123 and message a:b. Without that second colon, the number keeps the whole original
 * text, prefix included, and the message is empty.
 */
private fun parseSms(text: String): QRScanResultData {
    var phone = text
    var sms = ""
    val subText =
            text.substring(text.indexOf("smsto:", ignoreCase = true) + "smsto:".length)
    var projectPosition = -1
    for (i in 0 until subText.length) {
        val item = subText[i]
        if (item == ':') {
            projectPosition = i
            break
        }
    }
    if (projectPosition != -1) {
        phone = subText.substring(0, projectPosition)
        sms =
                subText.substring(projectPosition + 1)
    }

    return QRScanResultData("SMS", "SMS").apply {
        smsNum = phone; smsContent = sms
    }
}

// fb://profile/{PROFILE_ID} or https://www.facebook.com/profile.php?id={PROFILE_ID}
fun String?.isFacebookUrl(): Boolean {
    // Null or blank input returns false before any prefix is checked, and the prefix comparison
    // ignores case; the four checks below follow the same pattern.
    return if (this==null || this.isNullOrBlank()) false else this.startsWith("https://www.facebook.com/profile.php?id=",true)||this.startsWith("fb://profile/",true)
}

fun String?.isTwitterUrl(): Boolean {
    return if (this==null || this.isNullOrBlank()) false else this.startsWith("https://twitter.com/",true)
}

// whatsapp://send?phone={PHONE_NUMBER}
fun String?.isWhatsAppUrl(): Boolean {
    return if (this==null || this.isNullOrBlank()) false else this.startsWith("whatsapp://send?phone=",true)
}

// viber://add?number={PHONE_NUMBER}
fun String?.isViberUrl(): Boolean {
    return if (this==null || this.isNullOrBlank()) false else this.startsWith("viber://add?number=",true)
}

// https://www.instagram.com/{NAME}
fun String?.isInstagramUrl(): Boolean {
    return if (this==null || this.isNullOrBlank()) false else this.startsWith("https://www.instagram.com/",true)
}

/**
 * Maps a numeric type code to a label. Null and any unlisted code fall through to Text, and 7, 10
 * and 12 map to Text explicitly.
 */
fun Int?.qrTypeName(): String {
    return when (this) {
        1 -> "Contact"
        11 -> "Event"
        9 -> "WiFi"
        5 -> "Product"
        3 -> "Book"
        2 -> "Email"
        4 -> "Phone"
        6 -> "SMS"
        8 -> "Website"
        7, 10, 12 -> "Text"
        else -> "Text"
    }
}

/**
 * Picks the list icon from the history entry's coverName. Any unlisted name gets the same icon as
 * Text.
 */
fun QRHistoryEntity.coverIcon(): Int {
    return when (coverName) {
        "Contact" -> R.mipmap.scan_ic_create_5
        "Website" -> R.mipmap.scan_ic_create_6
        "SMS" -> R.mipmap.scan_ic_create_9
        "Text" -> R.mipmap.scan_ic_create_8
        "Phone" -> R.mipmap.scan_ic_create_10
        "WiFi" -> R.mipmap.scan_ic_create_11
        "Email" -> R.mipmap.scan_ic_create_7
        "Event" -> R.mipmap.scan_ic_create_12
        "Viber" -> R.mipmap.scan_ic_create_4
        "Facebook" -> R.mipmap.scan_ic_create_3
        "Twitter" -> R.mipmap.scan_ic_create_2
        "Instagram" -> R.mipmap.scan_ic_create_1
        "WhatsApp" -> R.mipmap.scan_ic_create_5
        "Barcode" -> R.mipmap.scan_ic_create_14

        else -> R.mipmap.scan_ic_create_8
    }
}
