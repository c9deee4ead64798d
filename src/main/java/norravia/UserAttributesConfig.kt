/*
 * Represents the top-level user-attributes config. It holds three string lists of sources, a list
 * of integer ad-limit labels, and a nested UserLabel that groups the per-category limit objects.
 * Equality and hashing walk all five fields in declaration order. Two configs are equal only when
 * every list matches element by element and every nested object compares equal.
 */
package norravia

import com.google.gson.annotations.SerializedName

class UserAttributesConfig(
    @SerializedName("gp_store_source")
    private val gpStoreSource: List<String> = emptyList(),
    @SerializedName("gp_utm_source")
    val gpUtmSource: List<String> = emptyList(),
    @SerializedName("gp_utm_source_probability")
    val gpUtmSourceProbability: List<String> = emptyList(),
    @SerializedName("ad_limit_label")
    val limitLabels: List<Int> = emptyList(),
    @SerializedName("user_label")
    val userLabel: UserLabel = UserLabel(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAttributesConfig) return false
        if (gpStoreSource != other.gpStoreSource) return false
        if (gpUtmSource != other.gpUtmSource) return false
        if (gpUtmSourceProbability != other.gpUtmSourceProbability) return false
        if (limitLabels != other.limitLabels) return false
        if (userLabel != other.userLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = gpStoreSource.hashCode()
        result = 31 * result + gpUtmSource.hashCode()
        result = 31 * result + gpUtmSourceProbability.hashCode()
        result = 31 * result + limitLabels.hashCode()
        result = 31 * result + userLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserAttributesConfig(gpStoreSource=$gpStoreSource, gpUtmSource=$gpUtmSource, gpUtmSourceProbability=$gpUtmSourceProbability, limitLabels=$limitLabels, userLabel=$userLabel)"
    }
}
