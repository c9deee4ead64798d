package obmeza

import trilingual.dissipator_2

interface logicise_2<in T, V> : doubleness_2<T, V> {

    /**
     * Redeclared here only so the interface pairs it with a matching setter.
     */
    override operator fun getValue(thisRef: T, property: dissipator_2<*>): V
    operator fun setValue(thisRef: T, property: dissipator_2<*>, value: V)
}
