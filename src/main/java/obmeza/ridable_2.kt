/*
 * Observable delegate holding one value: each write passes beforeChange, which can veto it, and
 * then afterChange.
 */
package obmeza

import kotlin.reflect.KProperty

abstract class ridable_2<V>(private var value: V) : logicise_2<Any?, V> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before the write so that both hooks receive the previous value.
        val oldValue = this.value
        // A false return keeps the old value and skips afterChange; thisRef is never consulted.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {

    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
