/*
 * Builds one OkHttp client from a ClientOptions and uses it to create POST calls with a plain-text
 * UTF-8 body. The options are read only while the client is being built, so later changes to a
 * ClientOptions do not reach an existing client. post only creates the Call; running it and
 * closing the response are up to the caller.
 */
package pruine

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Timeouts in milliseconds and an optional interceptor of a [HttpClient]. */
class ClientOptions {
    /**
     * Milliseconds, passed to the builder with TimeUnit.MILLISECONDS, so 10_000 is a ten-second
     * connect timeout.
     */
    @JvmField var connectTimeout = 10_000
    @JvmField var readTimeout = 30_000
    @JvmField var writeTimeout = 30_000
    @JvmField var interceptor: Interceptor? = null
}

/** Posts text bodies with given headers; the caller executes the returned call. */
class HttpClient(options: ClientOptions) {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(options.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(options.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(options.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        .apply { options.interceptor?.let { addInterceptor(it) } }
        .build()

    fun post(url: String, headers: Map<String, String>, body: String): Call {
        val request = Request.Builder().url(url)
        // header() replaces any earlier value with the same name, so each map entry yields exactly
        // one header.
        headers.forEach { (name, value) -> request.header(name, value) }
        return client.newCall(request.post(body.toRequestBody(TEXT)).build())
    }

    private companion object {
        val TEXT = "text/plain; charset=utf-8".toMediaType()
    }
}
