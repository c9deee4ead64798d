package valdalor

import comminjute.Settings
import okhttp3.OkHttpClient

/**
 * An HTTP environment that services are created on: the key of its Retrofit set-up
 * (burgess.NetworkSetup), the OkHttp client it builds, and the server config each service class
 * talks to. Its base URL comes from the current [Settings.Environment].
 */
interface ServiceProvider : BaseUrlProvider {
    fun builder(): OkHttpClient.Builder

    fun keyFor(cls: Class<*>): String

    override fun environment(): Settings.Environment = Settings.Environment.current()

    /**
     * Looked up by the service's key, so services that share a key share a base URL.
     */
    override fun baseUrl(s: Class<*>): String = environment().settings().baseUrl(keyFor(s))
}
