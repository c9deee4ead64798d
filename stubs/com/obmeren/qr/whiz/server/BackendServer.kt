/*
 * Stand-in for the app's back-end servers (product lookup, upload, object detection, coupons, VIP
 * check, version, demo data, install info): their addresses are hidden in the app and they can't
 * be had. A small HTTP server (the JDK's com.sun.net.httpserver) on a free port of this machine
 * that speaks the app's protocol with the app's own classes: it checks the signature of a signed
 * request (tunicate.HmacMD5 under the secret of the config named by the app-key header), decrypts
 * its body (velnotia.CryptoHelper), hands the request to the handler registered for its path, and
 * answers {"error", "data", "msg"} encrypted the same way (an unsigned install-report request gets
 * its answer encrypted with calvinia's key). start() points the app's base URLs at it
 * (comminjute.Settings.PROPERTY). It holds no data of its own: each job registers its paths.
 */
package com.obmeren.qr.whiz.server

import android.content.Context
import android.util.Base64
import calvinia.ResourceCipher
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import comminjute.Settings
import fundamental.HeaderKeys
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import spinoff.AppEnvironment
import strabismal.HttpConstants
import tunicate.HmacMD5
import velnotia.CryptoHelper

class BackendServer(context: Context) : Closeable {

    /** Answers one path: returns the answer's data, or throws [Failure] for an error code. */
    fun interface Handler {
        fun handle(call: Call): Any?
    }

    /**
     * One request as the handler gets it: [json] is the decrypted body of a signed request, or the
     * query parameters as a JSON object; [bytes] is the body as it came.
     */
    class Call(val path: String, val method: String, val json: String, val bytes: ByteArray, val query: Map<String, String>) {
        fun <T> body(cls: Class<T>): T = Gson().fromJson(json, cls)
    }

    /** An answer sent as it is (neither wrapped nor encrypted): a stored file, or a bare HTTP status. */
    class Raw(val status: Int, val contentType: String, val bytes: ByteArray = ByteArray(0))

    /** Answers the call with this code (not 0) and message. */
    class Failure(val code: Int, message: String? = null) : Exception(message)

    private class Answer(
        @SerializedName("error") val error: Int,
        @SerializedName("data") val data: Any?,
        @SerializedName("msg") val msg: String?
    )

    private val app = context.applicationContext
    private val handlers = ConcurrentHashMap<String, Handler>()
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    fun register(path: String, handler: Handler): BackendServer {
        handlers[path] = handler
        return this
    }

    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    /** Listens on a free local port (or the one given) and points the app's base URLs at it. */
    fun start(port: Int = 0): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool()
        http.createContext("/") { serve(it) }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        System.setProperty(Settings.PROPERTY, url)
        return this
    }

    override fun close() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        System.clearProperty(Settings.PROPERTY)
    }

    private fun serve(exchange: HttpExchange) = exchange.use {
        try {
            val bytes = it.requestBody.readBytes()
            val text = String(bytes, Charsets.UTF_8)
            val iv = it.requestHeaders.getFirst(HeaderKeys.ENCRYPT_KEY)
            val business = it.requestHeaders.getFirst(HeaderKeys.APP_KEY) == AppEnvironment.getBusinessConfig().appKey
            val config = if (business) "http_business" else "http_common"
            val query = query(it.requestURI.rawQuery)
            val json = if (iv != null && text.isNotEmpty()) {
                val secret = if (business) AppEnvironment.getBusinessConfig().secret else AppEnvironment.getCommonConfig().secret
                if (it.requestHeaders.getFirst(HeaderKeys.SIGNATURE) != HmacMD5.encode(text, secret)) {
                    return@use send(it, 401, "bad signature".toByteArray(), null)
                }
                CryptoHelper.decrypt(app, config, iv, Base64.decode(text, Base64.DEFAULT))
                    ?: return@use send(it, 400, "undecryptable body".toByteArray(), null)
            } else gson.toJson(query)
            val handler = handlers[it.requestURI.path] ?: return@use send(it, 404, "no handler".toByteArray(), null)
            val answer = try {
                val data = handler.handle(Call(it.requestURI.path, it.requestMethod, json, bytes, query))
                if (data is Raw) return@use send(it, data.status, data.bytes, null, data.contentType)
                Answer(0, data, "success")
            } catch (failure: Failure) {
                Answer(failure.code, null, failure.message)
            }
            val replyIv = CryptoHelper.randomKey()
            val encrypted = if (iv != null) CryptoHelper.encrypt(app, config, replyIv, gson.toJson(answer))
            else CryptoHelper.encrypt(app, null, replyIv, gson.toJson(answer), ResourceCipher.readRawResource(app))
            send(it, 200, Base64.encode(encrypted, Base64.DEFAULT), replyIv)
        } catch (t: Throwable) {
            t.printStackTrace()
            send(it, 500, t.toString().toByteArray(), null)
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, iv: String?, type: String? = null) {
        if (iv != null) exchange.responseHeaders.set(HttpConstants.CIPHER_HEADER, iv)
        exchange.responseHeaders.set("Content-Type", type ?: if (iv != null) "application/json" else "text/plain")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair ->
            val parts = pair.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
}
