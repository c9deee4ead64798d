package epu

import com.google.gson.annotations.SerializedName

import synenia.CommonParams

/**
 * Adds model_id and image to whatever CommonParams serializes.
 */
data class ObjectCountParams(
    @SerializedName("model_id")
    var modelId: String = "",
    @SerializedName("image")
    var image: String = ""
) : CommonParams()
