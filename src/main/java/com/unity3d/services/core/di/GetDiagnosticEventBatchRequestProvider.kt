/*
 * Stateless singleton factory that returns a fresh GetDiagnosticEventBatchRequest on each invoke
 * and needs nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object GetDiagnosticEventBatchRequestProvider : Lambda<GetDiagnosticEventBatchRequest>(0), Function0<GetDiagnosticEventBatchRequest> {
    override fun invoke(): GetDiagnosticEventBatchRequest = GetDiagnosticEventBatchRequest()
}
