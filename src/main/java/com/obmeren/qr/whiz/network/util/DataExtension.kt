package com.obmeren.qr.whiz.network.util

import adjutancy.brawny_2
import ramequin.doubleness_2
import ramequin.ridable_2

/**
 * Returns a cold wrapper: nothing is collected upstream until the result is collected, and each
 * collection starts upstream anew.
 */
fun <T> ridable_2<brawny_2<T>>.execute(): ridable_2<T> {
    val upstream = this
    return object : ridable_2<T> {
        override suspend fun collect(collector: doubleness_2<T>) {
            upstream.collect(MappingCollector(collector))
        }
    }
}
