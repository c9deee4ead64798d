/*
 * Read-only delegate contract, letting an implementation back a val through by.
 */
package obmeza

import kotlin.reflect.KProperty

interface doubleness_2<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
