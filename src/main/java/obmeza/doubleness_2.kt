package obmeza

import trilingual.dissipator_2

interface doubleness_2<in T, out V> {
    /**
     * Read-only delegate contract: the returned value depends on the owner reference and property.
     */
    operator fun getValue(thisRef: T, property: dissipator_2<*>): V
}
