package epu

import com.google.gson.annotations.SerializedName

import synenia.BaseParams

/**
 * Adds model_id and image to whatever BaseParams serializes.
 */
data class ObjectCountParams(
    @SerializedName("model_id")
    var modelId: String = "",
    @SerializedName("image")
    var image: String = ""
) : BaseParams()
