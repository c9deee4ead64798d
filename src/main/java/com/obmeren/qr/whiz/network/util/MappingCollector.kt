package com.obmeren.qr.whiz.network.util

import adjutancy.brawny_2
import adjutancy.picloram_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each element for the downstream collector; a throw ends the whole collection.
 */
class MappingCollector<T>(private val downstream: FlowCollector<T>): FlowCollector<brawny_2<T>> {
    override suspend fun emit(value: brawny_2<T>) {
        // Codes 0, 7 and 8 carry data; any other code is turned into an exception
        when(value.ridable) {
            // The payload must be non-null for these codes, otherwise the force-unwrap throws a
            // NullPointerException.
            0, 7, 8 -> downstream.emit(value.covenanter!!)
            else -> throw Exception(picloram_2(value.ridable, value.doubleness).toString())
        }
    }
}
