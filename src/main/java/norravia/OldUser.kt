/*
 * Maps the old-user JSON object as a CommonLimit plus a "rules" object with two integer limits.
 * Those limits come from the "gp_source" and "not_gp_source" keys. Equality, hashing and toString
 * each cover both parts.
 */
package norravia

import com.google.gson.annotations.SerializedName

class OldUser(
    @SerializedName("common")
    val common: CommonLimit = CommonLimit(),
    @SerializedName("rules")
    val rule: Rule = Rule(),
) {
    override fun toString() = "OldUser(common=$common, rule=$rule)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OldUser) return false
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
     * Both limits default to 7 when the object is built without arguments. The same holds when
     * Gson uses the generated no-argument constructor and a key is missing.
     */
    class Rule(
        @SerializedName("gp_source")
        val gpSourceLimit: Int = 7,
        @SerializedName("not_gp_source")
        val notGpSourceLimit: Int = 7,
    ) {
        override fun toString() = "Rule(gpSourceLimit=$gpSourceLimit, notGpSourceLimit=$notGpSourceLimit)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false
            if (gpSourceLimit != other.gpSourceLimit) return false
            if (notGpSourceLimit != other.notGpSourceLimit) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: limits 7 and 7 hash to 31*7+7 = 224.
            var result = gpSourceLimit
            result = 31 * result + notGpSourceLimit
            return result
        }
    }
}
