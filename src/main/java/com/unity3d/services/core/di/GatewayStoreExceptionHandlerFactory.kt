/*
 * Singleton factory that returns a fresh GatewayStoreExceptionHandler, which callers see only as a
 * StoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object GatewayStoreExceptionHandlerFactory : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler = GatewayStoreExceptionHandler()
}
