/*
 * Turns a ridable_2 of pridavik_2 values into a ridable_2 of their payloads by collecting upstream
 * through an ExecuteMapCollector.
 */
package com.bribeza.networklibrary.common.util

import adjutancy.pridavik_2

import ramequin.doubleness_2
import ramequin.ridable_2

fun <T> ridable_2<pridavik_2<T>>.execute(): ridable_2<T> {
    return object : ridable_2<T> {

        override suspend fun collect(collector: doubleness_2<T>) {
            val transformer = ExecuteMapCollector(collector)
            this@execute.collect(transformer)
        }

    }
}
