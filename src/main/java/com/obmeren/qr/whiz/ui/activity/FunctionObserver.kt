/*
 * Wraps a function as a LiveData observer whose equality and hash come from the wrapped function.
 */
package com.obmeren.qr.whiz.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Allows a reference [Function] to be called when the [LiveData] value changes.
 */
class FunctionObserver<Void>(private val function: (Void?) -> Unit) : Observer<Void?>, FunctionAdapter {
    override fun onChanged(value: Void?) {
        function.invoke(value)
    }

    /**
     * Any observer that exposes the same function delegate counts as equal, so separate wrappers
     * of one function match each other.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> -> false
        other !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
