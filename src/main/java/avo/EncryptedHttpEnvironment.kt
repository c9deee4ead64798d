/*
 * Builds one OkHttpClient.Builder whose first interceptor encrypts and signs JSON POST bodies,
 * tags every request with a fresh IV and the token, and decrypts responses that carry an IV
 * header; a logging interceptor runs after it. Subclasses provide the cipher, the token and
 * optional extra configuration. The chain is built only while cachedBuilder is null, and later
 * builder() calls start from whatever configure returned.
 */
package avo

import android.text.TextUtils
import android.util.Base64
import dickcissel.BodyDecryptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import mimicker.installClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import valdalor.ServiceProvider
import spinoff.AppEnvironment
import tunicate.HmacMD5
import seldador.MediaTypes
import seldador.RandomStrings

/**
 *
 * http协议封装与消息体加密
 *  1. 通过sign进行前置验证，签名头部字段（Authorization）
 *  2. 初始化当前请求加密向量， 头部（X-Yolo-Auth）
 *  3. 使用权限控制 token，请求进行加密传输
 */
abstract class EncryptedHttpEnvironment : ServiceProvider {
    final override val key: String
        get() = "yolo_http_key"

    /**
     * Timeouts are in milliseconds and are read only when the chain is first built, so changing
     * them while cachedBuilder is set has no effect.
     */
    internal var connectTimeoutMs: Long = 15 * 1000
    internal var writeTimeoutMs: Long = 30 * 1000
    internal var readTimeoutMs: Long = 30 * 1000
    internal var cachedBuilder: OkHttpClient.Builder? = null


    final override fun builder(): OkHttpClient.Builder {
        val cache = this.cachedBuilder
            ?: run {
                OkHttpClient.Builder()
                    .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
                    .addInterceptor(object : Interceptor {
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request()
                            val body = request.body
                            val mute = request.newBuilder()

                            // A new 16-character IV is made for each request and sent as
                            // X-Yolo-Auth even when the body is not encrypted.
                            val requestIv = RandomStrings.randomAlphanumeric(16)
                            val isPost = request.method == "POST"
                            // Only a POST whose body's content type equals MediaTypes.JSON is
                            // encrypted; GETs, other types and body-less POSTs change only in
                            // their headers.
                            if (isPost && body != null && body.contentType() == MediaTypes.JSON) {
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                // The whole body is read into memory and encrypted as UTF-8 text.
                                val encrypted = encrypt(requestIv, buffer.readByteString().utf8())
                                val bodyStr = Base64.encodeToString(encrypted, 0)
                                // The HMAC covers the Base64 text that is actually sent and is
                                // keyed by the app secret; a null or empty signature leaves
                                // Authorization unset.
                                val sign = HmacMD5.encode(bodyStr, appSecret()) ?: ""
                                if (!TextUtils.isEmpty(sign)) {
                                    mute.header("Authorization", sign)
                                }
                                // Replaces the body with the Base64 text and keeps the JSON
                                // content type.
                                mute.post(bodyStr.toRequestBody(MediaTypes.JSON))
                            }
                            mute.header("X-Yolo-Auth", requestIv)
                            mute.header("x-token", token)

                            var response = chain.proceed(mute.build())
                            // An IV header on the response marks an encrypted body; a response
                            // without one is returned untouched.
                            val authorize: String = response.header("X-Yolo-Auth") ?: ""
                            if (!TextUtils.isEmpty(authorize)) {
                                response.body?.let {
                                    // bytes() consumes the original body, so a new response is
                                    // built around the decrypted text; a null decryption becomes
                                    // an empty body.
                                    val decrypt: String = decrypt(authorize, it.bytes()) ?: ""
                                    response = response.newBuilder()
                                        .body(decrypt.toResponseBody(it.contentType()))
                                        .build()
                                }
                            }
                            return response
                        }
                    })
                    .addInterceptor(HttpLoggingInterceptor(object : BodyDecryptor {
                        override fun decrypt(initVector: String, encrypted: ByteArray): String {
                            return this@EncryptedHttpEnvironment.decrypt(initVector, encrypted) ?: ""
                        }
                    }).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .installClient()
            }

        // configure runs on every call, on the cached builder after the first; its result is
        // stored, while this call returns the builder it received.
        this.cachedBuilder = this.configure(cache)
        return cache
    }


    fun appSecret(): String {
        // Read from the shared common config each time a body is signed.
        return AppEnvironment.getCommonConfig().secret
    }


    abstract val token: String

    /**
     * Hook for subclass settings; the default returns the same builder unchanged.
     */
    open fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }

    //base64
    abstract fun decrypt(iv: String, data: ByteArray): String?

    //base64
    abstract fun encrypt(iv: String, data: String): ByteArray?

}
