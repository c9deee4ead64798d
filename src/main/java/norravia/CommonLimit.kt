/*
 * Holds a Gson-mapped nullable debug flag and an integer label, with value equality and hashing
 * over both fields.
 */
package norravia

import com.google.gson.annotations.SerializedName

class CommonLimit(
    @SerializedName("debug_state")
    val debugState: Boolean? = null,
    @SerializedName("label")
    val label: Int = 0,
) {
    override fun toString() = "CommonLimit(debugState=$debugState, label=$label)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonLimit) return false
        if (debugState != other.debugState) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // A null debugState hashes as 0, so two instances with null flags and equal labels get the
        // same hash, as equals requires.
        var result = debugState?.hashCode() ?: 0
        result = 31 * result + label
        return result
    }

}
