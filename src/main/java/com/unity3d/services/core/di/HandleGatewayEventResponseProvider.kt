/*
 * Singleton factory that answers each request for HandleGatewayEventResponse with a new
 * AndroidHandleGatewayEventResponse. That class takes no dependencies, so no registry is held.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object HandleGatewayEventResponseProvider : Lambda<HandleGatewayEventResponse>(0), Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse = AndroidHandleGatewayEventResponse()
}
