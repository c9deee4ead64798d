package comminjute

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A base URL given to a client: each request is sent to its scheme, host and port, with the
 * request's own path and query kept.
 */
class BaseUrl(url: String) : Interceptor {
    /**
     * toHttpUrl throws IllegalArgumentException on a malformed URL, so a bad base fails when the
     * client is built, not on the first request.
     */
    private val base: HttpUrl = url.toHttpUrl()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only scheme, host and port are swapped. Any path in the base URL is ignored, and the
        // request's own path and query are sent unchanged.
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
