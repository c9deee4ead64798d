// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads, not served here; the ad service is not
// rebuilt): its service registry, as the di factories call it. Nothing here registers a service.
package com.unity3d.services.core.di

import kotlin.reflect.KClass

data class ServiceKey(val named: String = "", val type: KClass<*>)

class ServicesRegistry {
    /**
     * Always throws, unlike the real registry, which returns registered services.
     */
    fun <T> resolveService(key: ServiceKey): T = throw IllegalStateException("No service registered for $key")
}
