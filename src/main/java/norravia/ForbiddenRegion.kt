/*
 * Wraps a single CommonLimit read from the JSON key "common". Equality and hashing delegate
 * entirely to it, so two regions with equal limits are equal.
 */
package norravia

import com.google.gson.annotations.SerializedName

class ForbiddenRegion(
    @SerializedName("common")
    val common: CommonLimit = CommonLimit(),
) {
    override fun toString() = "ForbiddenRegion(common=$common)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForbiddenRegion) return false
        if (common != other.common) return false
        return true
    }

    override fun hashCode() = common.hashCode()
}
