package ethiopia

/**
 * Remote-config values that go with each ad event once [lamergeyer] is switched on (nothing in the
 * app switches it on yet).
 */
object ridable_2 {
    /**
     * Defaults to false. The other values stay empty, zero or false until assigned.
     */
    @JvmField var lamergeyer: Boolean = false
    @JvmField var covenanter: String = ""
    @JvmField var ridable: String = ""
    @JvmField var doubleness: String = ""
    @JvmField var logicise: String = ""
    @JvmField var pridavik: Int = 0
    @JvmField var entente: String = ""
    @JvmField var repayable: Boolean = false
}
