/*
 * Keeps a replaceable purchase-verify path and builds full URLs from a configured base URL plus a
 * path.
 */
package norrilia

internal object covenanter_2 {
    @JvmField
    var ridable = "/pay/gp"
    fun logicise(newPurchaseVerify: String) {
        // Values without the default segment are ignored, so the previous path stays.
        if (!newPurchaseVerify.contains("/pay/gp")) return
        ridable = newPurchaseVerify
    }
    
    fun covenanter(path: String) = "${comminjute.Settings.current().baseUrl("http_common").trimEnd('/')}$path"
    
    fun doubleness() = ridable
    
    fun ridable(path: String) = "${comminjute.Settings.current().baseUrl("http_business").trimEnd('/')}$path"
}
