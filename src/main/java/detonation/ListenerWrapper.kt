/*
 * Forwards each accepted value to a listener supplied later through setListener; calling accept
 * before one is set throws NullPointerException.
 */
package detonation

import androidx.annotation.NonNull

import problematique.Listener

open class ListenerWrapper<T> : Listener<T> {
    private var listener: Listener<T>? = null
    override fun accept(@NonNull t: T) {
        if (listener == null) throw NullPointerException("Listener is not set.")
        listener!!.accept(t)
    }

    fun setListener(@NonNull listener: Listener<T>) {
        this.listener = listener
    }
}
