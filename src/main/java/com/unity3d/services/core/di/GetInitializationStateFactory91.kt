/*
 * Creates a CommonGetInitializationState whose single dependency is the SessionRepository resolved
 * from the ServicesRegistry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

import kotlin.jvm.internal.Reflection

internal class GetInitializationStateFactory91 constructor(
    private val registry: ServicesRegistry
) : Function0<GetInitializationState> {
    override fun invoke(): GetInitializationState = CommonGetInitializationState(
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        
    )
}
