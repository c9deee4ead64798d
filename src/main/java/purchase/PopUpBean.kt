/*
 * Groups three ComboInfo blocks under the JSON keys holiday, new_user and default, and each falls
 * back to an empty ComboInfo. Equality and hashing are delegated to ComboInfo.
 */
package purchase

import com.google.gson.annotations.SerializedName

class PopUpBean(
    @SerializedName("holiday")
    val holiday: ComboInfo = ComboInfo(),

    @SerializedName("new_user")
    val newUser: ComboInfo = ComboInfo(),

    @SerializedName("default")
    val default: ComboInfo = ComboInfo()

) {
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is PopUpBean) return false

        if (holiday != other.holiday) return false
        if (newUser != other.newUser) return false
        if (default != other.default) return false
        return true
    }

    /**
     * With all three defaults, the parts share one hash h, giving 31 * (31 * h + h) + h = 993 * h,
     * wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = holiday.hashCode()
        result = 31 * result + newUser.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopUpBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }




}
