/*
 * Preference key names for purchase config timing and purchased-item info.
 */
package selvera

internal object SpKeys {
    var purchaseItemInfoKey = "sp_iap_purchased_item_info"
    var purchaseConfigUpdateTime = "sp_iap_update_config_time"
}
