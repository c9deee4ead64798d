/*
 * Creates a CommonSetInitializationState over the registry's SessionRepository, the same single
 * input that GetInitializationStateFactory91 uses.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.internal.Reflection

internal class SetInitializationStateFactory93 constructor(
    private val registry: ServicesRegistry
) : Function0<SetInitializationState> {
    override fun invoke(): SetInitializationState = CommonSetInitializationState(
        registry.resolveService<SessionRepository>(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))),
        
    )
}
