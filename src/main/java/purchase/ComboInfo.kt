/*
 * Holds one block of data read from JSON through Gson's SerializedName keys: a list of
 * PurchaseItem entries plus timing, text, media and version fields. Only purchaseList is public.
 * The other properties are private, and equals, hashCode and toString all read the same seventeen
 * properties in declaration order. PopUpBean and PurchasePageBean each hold three of these blocks
 * and build their own equality on this one.
 */
package purchase

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A bare
 * ComboInfo() has empty strings, zeros and empty lists, and the enclosing beans use it as their
 * default value.
 */
class ComboInfo(
    @SerializedName("subscription_list")
    val purchaseList: List<PurchaseItem> = emptyList(),
    @SerializedName("start_time")
    private var startTime: String = "",
    @SerializedName("end_time")
    private var endTime: String = "",
    @SerializedName("start_cv")
    private var starCv: String = "",
    @SerializedName("end_cv")
    private var endCv: String = "",
    @SerializedName("duration")
    private var duration: Int = 0,
    @SerializedName("title")
    private var title: String = "",
    @SerializedName("title_image")
    private var titleImage: List<String> = emptyList(),
    @SerializedName("pop_up_type")
    private var popupType: String = "",
    @SerializedName("main_desc")
    private var mainDesc: String = "",
    @SerializedName("sub_desc")
    private var subDesc: String = "",
    @SerializedName("button_title")
    private var buttonTitle: String = "",
    @SerializedName("promotion_name")
    private var promotionName: String = "",
    @SerializedName("group_index")
    private var groupIndex: String = "",
    @SerializedName("media_content")
    private var mediaContent: List<String> = emptyList(),
    @SerializedName("media_type")
    private var mediaType: String = "",
    @SerializedName("version")
    private var version: Int = 0
) {
    /**
     * Checks the seventeen properties one by one and returns false at the first mismatch. The
     * private properties of other are readable because Kotlin's private access is per class, not
     * per instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // point to the same object address
        if (other !is ComboInfo) return false // not the same type, false is obvious
        // List equality needs the same size and order and compares elements with
        // PurchaseItem.equals, so the same items in a different order make two combos unequal.
        if (purchaseList != other.purchaseList) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (starCv != other.starCv) return false
        if (endCv != other.endCv) return false
        if (duration != other.duration) return false
        if (title != other.title) return false
        if (titleImage != other.titleImage) return false
        if (popupType != other.popupType) return false
        if (mainDesc != other.mainDesc) return false
        if (subDesc != other.subDesc) return false
        if (buttonTitle != other.buttonTitle) return false
        if (promotionName != other.promotionName) return false
        if (groupIndex != other.groupIndex) return false
        if (mediaContent != other.mediaContent) return false
        if (mediaType != other.mediaType) return false
        if (version != other.version) return false
        else return true
    }

    /**
     * Mixes the same properties that equals checks, multiplying by 31 before each add, so equal
     * objects hash alike. For a default instance, the empty purchaseList gives 1, and the empty
     * startTime then gives 31 * 1 + 0 = 31. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = purchaseList.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + starCv.hashCode()
        result = 31 * result + endCv.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleImage.hashCode()

        result = 31 * result + popupType.hashCode()
        result = 31 * result + mainDesc.hashCode()
        result = 31 * result + subDesc.hashCode()
        result = 31 * result + buttonTitle.hashCode()
        result = 31 * result + promotionName.hashCode()
        result = 31 * result + groupIndex.hashCode()
        result = 31 * result + mediaContent.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    /**
     * Prints every property, private ones included, in declaration order, and the purchaseList
     * part expands through PurchaseItem.toString.
     */
    override fun toString(): String {
        return "ComboInfo(purchaseList=$purchaseList, startTime=$startTime, endTime=$endTime, starCv=$starCv, endCv=$endCv, duration=$duration, title=$title, titleImage=$titleImage, popupType=$popupType, mainDesc=$mainDesc, subDesc=$subDesc, buttonTitle=$buttonTitle, promotionName=$promotionName, groupIndex=$groupIndex, mediaContent=$mediaContent, mediaType=$mediaType, version=$version)"
    }
}
