package carrier

/**
 * The country key the demo-data back end is asked with: the SIM's mobile country code (three
 * digits), or "" when there is no SIM or it gives none.
 */
object CarrierMapper {
    /**
     * Anything but exactly three ASCII digits, null included, maps to "".
     */
    fun map(mcc: String?): String =
        mcc?.takeIf { it.length == 3 && it.all { c -> c in '0'..'9' } } ?: ""
}
