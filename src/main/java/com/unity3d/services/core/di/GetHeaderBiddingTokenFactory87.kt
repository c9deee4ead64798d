/*
 * Wraps a BuildHeaderBiddingToken from the registry in a CommonGetHeaderBiddingToken.
 * BuildHeaderBiddingToken is the type that BuildHeaderBiddingTokenFactory88 builds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

import kotlin.jvm.internal.Reflection

internal class GetHeaderBiddingTokenFactory87 constructor(
    private val registry: ServicesRegistry
) : Function0<GetHeaderBiddingToken> {
    override fun invoke(): GetHeaderBiddingToken = CommonGetHeaderBiddingToken(
        registry.resolveService<BuildHeaderBiddingToken>(ServiceKey("", Reflection.getOrCreateKotlinClass(BuildHeaderBiddingToken::class.java))),
        
    )
}
