/*
 * Adds setValue to the read delegate so implementations can back var properties.
 */
package obmeza

import kotlin.reflect.KProperty

interface logicise_2<in T, V> : doubleness_2<T, V> {

    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
