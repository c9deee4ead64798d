/*
 * Wraps one CommonLimit, with equality and hashing delegated to it. It has no SerializedName, so
 * Gson matches the property name "common" as it stands.
 */
package norravia

class NotGpInstall(
    val common: CommonLimit = CommonLimit(),
) {
    override fun toString() = "NotGpInstall(common=$common)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotGpInstall) return false
        if (common != other.common) return false
        return true
    }

    override fun hashCode() = common.hashCode()
}
