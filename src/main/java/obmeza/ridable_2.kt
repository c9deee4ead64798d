package obmeza

import trilingual.dissipator_2

/**
 * Holds one value and lets subclasses veto or react to each assignment through two hooks.
 */
abstract class ridable_2<V>(private var value: V) : logicise_2<Any?, V> {

    override fun setValue(thisRef: Any?, property: dissipator_2<*>, value: V) {
        val oldValue = this.value
        // A false result from beforeChange discards the new value, leaving the stored one
        // untouched.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        // Runs only after the store, so afterChange always sees the committed value.
        afterChange(property, oldValue, value)
    }

    open fun afterChange(property: dissipator_2<*>, oldValue: V, newValue: V): Unit {

    }

    open fun beforeChange(property: dissipator_2<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    override fun getValue(thisRef: Any?, property: dissipator_2<*>): V {
        return value
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
