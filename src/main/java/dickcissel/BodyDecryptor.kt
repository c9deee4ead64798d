package dickcissel

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logger of the encrypted environment's HTTP log; it can also decrypt a logged body. The log goes
 * to spinoff.Logger, which is off unless the app enables it.
 */
interface BodyDecryptor : HttpLoggingInterceptor.Logger {
    fun decrypt(initVector: String, encrypted: ByteArray): String

    /**
     * Every line of the HTTP log is passed on under the "http" tag.
     */
    override fun log(message: String) = spinoff.Logger.log("http", message)
}
