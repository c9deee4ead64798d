/*
 * Has the same shape as PopUpBean: three ComboInfo blocks keyed holiday, new_user and default,
 * each defaulting to an empty ComboInfo. Equality, hashing and printing are built from those
 * three.
 */
package purchase

import com.google.gson.annotations.SerializedName

class PurchasePageBean(
    @SerializedName("holiday")
    val holiday: ComboInfo = ComboInfo(),

    @SerializedName("new_user")
    val newUser: ComboInfo = ComboInfo(),

    @SerializedName("default")
    val default: ComboInfo = ComboInfo()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check means a PurchasePageBean never equals a PopUpBean, even when all three
        // blocks match.
        if (other !is PurchasePageBean) return false

        if (holiday != other.holiday) return false
        if (newUser != other.newUser) return false
        if (default != other.default) return false

        return true
    }

    override fun hashCode(): Int {
        var result = holiday.hashCode()
        result = 31 * result + newUser.hashCode()
        result = 31 * result + default.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchasePageBean(holiday=$holiday, newUser=$newUser, default=$default)"
    }

}
