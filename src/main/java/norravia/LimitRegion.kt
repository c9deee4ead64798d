/*
 * Maps a region-limit JSON object as a shared CommonLimit plus a "rules" object holding a list of
 * MCC strings. Equality and hashing combine both parts in that order.
 */
package norravia

import com.google.gson.annotations.SerializedName

class LimitRegion(
    @SerializedName("common")
    val common: CommonLimit = CommonLimit(),
    @SerializedName("rules")
    val rule: Rule = Rule(),
) {
    override fun toString() = "LimitRegion(common=$common, rule=$rule)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitRegion) return false
        if (common != other.common) return false
        if (rule != other.rule) return false
        return true
    }

    override fun hashCode(): Int {
        var result = common.hashCode()
        result = 31 * result + rule.hashCode()
        return result
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson can keep
     * the empty list when "mccs" is absent.
     */
    class Rule(
        @SerializedName("mccs")
        val limitMcc: List<String> = emptyList(),
    ) {
        override fun toString() = "Rule(limitMcc=$limitMcc)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false
            if (limitMcc != other.limitMcc) return false
            return true
        }

        /**
         * List hashing depends on element order, consistent with the ordered comparison in equals.
         */
        override fun hashCode() = limitMcc.hashCode()
    }
}
