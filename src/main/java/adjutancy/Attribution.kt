package adjutancy

/** Install attribution sent with each request (channel and utm fields); empty until the install stack stores one. */
class Attribution {
    /**
     * Non-null Kotlin types: each field is an empty string until set, never null.
     */
    var channel: String = ""
    var preChannel: String = ""
    var utmSource: String = ""
    var utmCampaign: String = ""
    var utmMedium: String = ""
    var utmContent: String = ""
    var utmCountry: String = ""
    var utmCreativeId: String = ""
}

/** A signed-in user's id and token. */
class UserInfo(val uid: String, val token: String)
