package controlling

import comminjute.Settings
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit
import valdalor.ServiceCache
import valdalor.ServiceProvider

/**
 * Creates Retrofit services: the Retrofit set-up registered under a key (burgess.NetworkSetup)
 * with the OkHttp client of the environment of that key (valdalor.ServiceCache).
 */
object ServiceFactory {
    private val retrofits = ConcurrentHashMap<String, Retrofit.Builder>()

    @JvmStatic
    fun register(key: String, builder: Retrofit.Builder) {
        // Registering a key again replaces the builder stored under it.
        retrofits[key] = builder
    }

    /** Environments that the application brings (burgess.NetworkSetup.ModuleProvider). */
    @JvmStatic
    fun install(providers: List<ServiceProvider>) {
        // Providers are keyed by class, so of two providers of one class only the last is kept.
        providers.forEach { ServiceCache.cache()[it.javaClass] = it }
    }

    @JvmStatic
    fun <T> builder(settings: Settings, cls: Class<T>, baseUrl: String, key: String) = Builder(cls, baseUrl, key)

    class Builder<T>(private val cls: Class<T>, private val baseUrl: String, private val key: String) {
        fun build(): T {
            // Throws IllegalStateException when the key was never registered.
            val retrofit = checkNotNull(retrofits[key]) { "network not set up for $key" }
            // The first provider whose key matches wins, in the map's iteration order.
            val provider = ServiceCache.cache().values.firstOrNull { it is ServiceProvider && it.key == key } as ServiceProvider?
            val client = checkNotNull(provider) { "no HTTP environment for $key" }.builder().build()
            // The Retrofit.Builder is shared across callers and changed in place. Holding its lock
            // keeps another thread's baseUrl or client out of this build.
            return synchronized(retrofit) { retrofit.baseUrl(baseUrl).client(client).build() }.create(cls)
        }
    }
}
