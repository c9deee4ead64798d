/*
 * Provides one shared instance through a static companion field.
 */
package obmeza

class covenanter_2 {
    companion object {
        @JvmField
        val covenanter = covenanter_2()
    }
}
