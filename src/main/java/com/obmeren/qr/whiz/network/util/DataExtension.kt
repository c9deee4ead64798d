/*
 * Unwraps a flow of brawny_2 envelopes into their payloads by sending each item through
 * MappingCollector, which throws for unaccepted codes.
 */
package com.obmeren.qr.whiz.network.util

import adjutancy.brawny_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<brawny_2<T>>.execute(): Flow<T> {
    val upstream = this
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(MappingCollector(collector))
        }
    }
}
