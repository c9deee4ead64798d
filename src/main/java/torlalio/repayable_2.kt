/*
 * Runnable base holding a Long and a lamergeyer_2, defaulting to 0 and dissipator_2.repayable.
 */
package torlalio

abstract class repayable_2(
    @JvmField
    var chypre: Long,
    @JvmField
    var dissipator: lamergeyer_2

) : Runnable {

    constructor() : this(
        0,
        dissipator_2.repayable
    )
}
