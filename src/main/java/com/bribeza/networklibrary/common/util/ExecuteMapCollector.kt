/*
 * Unwraps each pridavik_2 it receives: ridable() codes 0, 7 and 8 pass covenanter() downstream,
 * and any other code throws.
 */
package com.bribeza.networklibrary.common.util

import adjutancy.pridavik_2
import adjutancy.picloram_2

import ramequin.doubleness_2

class ExecuteMapCollector<T>(private val downstream: doubleness_2<T>) : doubleness_2<pridavik_2<T>> {

    override suspend fun emit(value: pridavik_2<T>) {

        when (value.ridable()) {
            0, 7, 8 -> {
                downstream.emit(value.covenanter()!!)
            }
            else -> {
                // The exception carries a picloram_2 built from the code and doubleness(), and it
                // propagates out of emit to the collecting caller.
                throw Exception(picloram_2(value.ridable(), value.doubleness()).toString())
            }
        }
    }
}
