/*
 * Exercises the app's network layer end to end against a local BackendServer, through three
 * routes: the SumApi service, RequestManager's callback post and a hand-built OkHttp request.
 * start() installs NetworkSetup and registers a sum handler before each test, and stop() closes
 * the server afterwards. The shared seen list records the JSON each handler received, so a test
 * can check both what was sent and whether a handler ran at all.
 */
package com.obmeren.qr.whiz.network

import android.app.Application
import avo.DefaultEncryptedHttpEnvironment
import android.os.Looper
import burgess.NetworkSetup
import com.blankj.utilcode.util.Utils
import com.obmeren.qr.whiz.server.BackendServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reticently.BaseResult
import reticently.ResultCallback
import synenia.CommonParams
import synenia.RequestManager
import java.time.Duration
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {
    /**
     * Every parameter has a default, so Numbers can be built with no arguments. The sum handler
     * answers with a as the sum and b as the product.
     */
    class Numbers(val a: Int = 0, val b: Int = 0)
    /**
     * A CommonParams body whose only own field is a = 21, which the cfg handler doubles to 42.
     */
    class Doubling(val a: Int = 21) : CommonParams()

    interface SumApi {
        @POST("prod/api/test/sum")
        fun sum(@Body numbers: Numbers): Flow<Numbers>
    }

    private lateinit var server: BackendServer
    /**
     * Holds each request body as the server decoded it, one entry per handled call. Calls that are
     * refused before a handler runs add nothing.
     */
    private val seen = mutableListOf<String>()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        Utils.init(app) // what utilcode's manifest provider does on a device
        // Must run before api() or post() is used. SumApi returns a Flow, which Retrofit only
        // yields through a registered call adapter factory.
        NetworkSetup.Config().withApplication(app).withCallAdapterFactory(vallalin.Config()).install()
        // Records the decoded JSON first, so a call that then fails with code 81 for a negative a
        // still leaves an entry. Otherwise (3, 4) is answered with (7, 12).
        server = BackendServer(app).register("/prod/api/test/sum") { call ->
            seen += call.json
            val n = call.body(Numbers::class.java)
            if (n.a < 0) throw BackendServer.Failure(81, "negative")
            Numbers(n.a + n.b, n.a * n.b)
        }.start()
    }

    @After
    fun stop() = server.close()

    /**
     * Looked up on every call, so each test gets its service after start() has installed the
     * setup.
     */
    private fun api() = ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(SumApi::class.java)

    @Test
    fun serviceCallIsSignedEncryptedAnsweredAndDecrypted() = runBlocking {
        val answer = api().sum(Numbers(3, 4)).first()
        assertEquals(7, answer.a)
        assertEquals(12, answer.b)
        // The handler saw the plain JSON of the argument, not its form on the wire.
        assertEquals("""{"a":3,"b":4}""", seen.single())
    }

    /**
     * Posts Doubling to the given path through RequestManager and returns the single result its
     * callback delivered.
     */
    private fun post(path: String): BaseResult<Numbers> {
        val results = mutableListOf<BaseResult<Numbers>>()
        RequestManager(RuntimeEnvironment.getApplication())
            .postCommon(norrilia.covenanter_2.covenanter(path), Doubling(), Numbers::class.java, ResultCallback<Numbers> { results += it })
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper in 50 ms steps for at most 10 s, since the test expects the
        // callback to run on the main thread. single() then fails if no result or more than one
        // arrived.
        while (results.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return results.single()
    }

    @Test
    fun requestManagerPostIsAnsweredOnTheMainThreadOrFailsWithTheHttpCode() {
        // Registered within this test, since start() only registers the sum path. Doubling's 21
        // comes back as 42.
        server.register("/prod/api/subscription/cfg") { call -> Numbers(call.body(Numbers::class.java).a * 2).also { seen += call.json } }
        val answer = post("/prod/api/subscription/cfg")
        assertEquals(0, answer.code)
        assertEquals(42, answer.data.a)
        // The body carried a pkg field, which Doubling does not declare itself.
        assertTrue(seen.single().contains("\"pkg\":\"com.alphamobile.qr.whiz\""))
        // No handler exists for this path, so the result carries the HTTP code instead of 0.
        assertEquals(404, post("/prod/api/unknown").code)
    }

    @Test
    fun failedCallAndBadSignatureReachTheErrorPath() = runBlocking {
        val errors = mutableListOf<Throwable>()
        // catch collects the failure, so toList ends with no values instead of throwing.
        val values = api().sum(Numbers(-1, 4)).catch { errors += it }.toList()
        assertTrue(values.isEmpty())
        // The handler's failure code 81 reaches the caller in the exception message.
        assertTrue(errors.single().message!!.contains("81"))

        // Sent by a plain OkHttpClient with made-up header values and a body the app did not
        // produce. server.url ends in a slash, which is why the path has none.
        val forged = Request.Builder().url(server.url + "prod/api/test/sum")
            .header("X-Yolo-Auth", "0123456789abcdef").header("Authorization", "0")
            .post("AAAA".toRequestBody("application/json".toMediaType())).build()
        assertEquals(401, OkHttpClient().newCall(forged).execute().code)
        // Only the failed (-1, 4) call reached the handler; the forged request was refused before
        // it.
        assertEquals(1, seen.size)
    }
}
