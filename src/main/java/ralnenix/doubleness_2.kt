package ralnenix

import cesium.reversed_2
import facetiae.rgs_2
import venerable.repayable_2

/**
 * Supplies an optional value for a field and descriptor pair; null means nothing supplied.
 */
interface doubleness_2 {
    fun covenanter(
        field: rgs_2,
        descriptor: reversed_2
    ): repayable_2<*>?

    /**
     * Default implementation that never supplies a value.
     */
    object covenanter_2 : doubleness_2 {
        // Always returns null, so callers must handle the absent case.
        override fun covenanter(field: rgs_2, descriptor: reversed_2): repayable_2<*>? {
            return null
        }
    }
}
