package model

/**
 * A cell of the QR kinds grid on the create screen: title, icon and the kind's name
 * ("Instagram", "WiFi"…) that GenerateContainerActivity opens the form for.
 */
data class SocialPlatformItem(val titleRes: Int, val iconRes: Int, val typeName: String)
