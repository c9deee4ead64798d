/*
 * Groups the four per-category limit objects read from the user-label JSON, each defaulting to an
 * instance whose own fields are all defaulted. Equality requires all four to match. hashCode folds
 * their hashes with a factor of 31 in the same field order.
 */
package norravia

import com.google.gson.annotations.SerializedName

class UserLabel(
    @SerializedName("forbidden_region")
    val forbiddenRegion: ForbiddenRegion = ForbiddenRegion(),
    @SerializedName("limit_region")
    val limitRegion: LimitRegion = LimitRegion(),
    @SerializedName("gp_install")
    val notGpInstall: NotGpInstall = NotGpInstall(),
    @SerializedName("old_user")
    val oldUser: OldUser = OldUser(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLabel) return false
        if (forbiddenRegion != other.forbiddenRegion) return false
        if (limitRegion != other.limitRegion) return false
        if (notGpInstall != other.notGpInstall) return false
        if (oldUser != other.oldUser) return false
        return true
    }

    override fun hashCode(): Int {
        var result = forbiddenRegion.hashCode()
        result = 31 * result + limitRegion.hashCode()
        result = 31 * result + notGpInstall.hashCode()
        result = 31 * result + oldUser.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserLabel(forbiddenRegion=$forbiddenRegion, limitRegion=$limitRegion, notGpInstall=$notGpInstall, oldUser=$oldUser)"
    }
}
