/*
 * Gson maps the JSON field appsflyerKey onto this single mutable property.
 */
package sydetia

import com.google.gson.annotations.SerializedName

class AppsFlyerConfig {
    @SerializedName("appsflyerKey")
    var appsflyerKey: String = ""
}
