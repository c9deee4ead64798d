package norrilia

internal object covenanter_2 {
    @JvmField
    var ridable = "/pay/gp"
    /**
     * Ignores any value lacking "/pay/gp", so the path keeps that segment.
     */
    fun logicise(newPurchaseVerify: String) {
        if (!newPurchaseVerify.contains("/pay/gp")) return
        ridable = newPurchaseVerify
    }
    
    /**
     * Prefixes path with a base value; no separator is inserted between them.
     */
    fun covenanter(path: String) = "${spinoff.covenanter_2.covenanter.ridable()}$path"
    
    fun doubleness() = ridable
    
    fun ridable(path: String) = "${spinoff.covenanter_2.covenanter.logicise()}$path"
}
