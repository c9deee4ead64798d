// Stand-in for kotlinx.coroutines' former internal NonBlockingContext: the context a
// torlalio.repayable_2 task gets by default.
package torlalio

object dissipator_2 {
    @JvmField
    val repayable: lamergeyer_2 = object : lamergeyer_2 {}
}
