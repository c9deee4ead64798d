/*
 * Produces a HandleGatewayInitializationResponse when invoked. It resolves four services untyped:
 * the transaction event manager, the completed-request trigger, the session repository and a
 * CoroutineScope. It casts them only while building AndroidHandleGatewayInitializationResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Reflection

internal class ServiceProviderInitialize1_114(val registry: ServicesRegistry) : Lambda<HandleGatewayInitializationResponse>(0), Function0<HandleGatewayInitializationResponse> {
    override fun invoke(): HandleGatewayInitializationResponse {
        // The lookups use Any as their type argument, so all four run in this order before any
        // cast. A wrong type therefore shows up only after every service has been resolved.
        val transactionEventManager = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(TransactionEventManager::class.java)))
        val triggerInitializationCompletedRequest = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(TriggerInitializationCompletedRequest::class.java)))
        val sessionRepository = registry.resolveService<Any>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java)))
        // The scope is taken under the "init_scope" qualifier. A CoroutineScope registered under
        // another qualifier, such as one built by ServiceProviderInitialize1_10 or
        // ServiceProviderInitialize1_11, is not picked up unless it is also registered under
        // "init_scope".
        val initScope = registry.resolveService<Any>(ServiceKey("init_scope", Reflection.getOrCreateKotlinClass(CoroutineScope::class.java)))
        // The casts run in argument order, so a null or mismatched result throws at the first bad
        // position.
        return AndroidHandleGatewayInitializationResponse(transactionEventManager as TransactionEventManager, triggerInitializationCompletedRequest as TriggerInitializationCompletedRequest, sessionRepository as SessionRepository, initScope as CoroutineScope)
    }
}
