package vallalin

import adjutancy.brawny_2
import com.google.gson.reflect.TypeToken
import com.obmeren.qr.whiz.network.util.execute
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * Lets Retrofit service methods return Flow: each collection runs the call once, hands the request
 * and the server's answer ({"error", "data", "msg"}, adjutancy.brawny_2) to the request listeners,
 * and emits it. A method that declares Flow<brawny_2<T>> gets the answer as it is; one that
 * declares Flow<T> gets its data, unwrapped by execute(), which fails the flow for an error code.
 * An HTTP failure (HttpException) or an empty body fails the flow too.
 */
class Config : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for non-Flow or raw Flow types.
        if (getRawType(returnType) != Flow::class.java || returnType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, returnType)
        val whole = getRawType(bodyType) == brawny_2::class.java
        // Retrofit always parses the envelope; e.g. Flow<User> is read as brawny_2<User>.
        val answerType = if (whole) bodyType else TypeToken.getParameterized(brawny_2::class.java, bodyType).type
        return object : CallAdapter<brawny_2<Any>, Flow<Any>> {
            override fun responseType(): Type = answerType

            override fun adapt(call: Call<brawny_2<Any>>): Flow<Any> {
                val answers = flow {
                    // A Retrofit Call runs only once, so each collection clones a fresh one;
                    // collecting twice makes two requests.
                    val running = call.clone()
                    val response = running.awaitResponse()
                    // Non-2xx responses throw here, so the listeners below see only successful
                    // answers with a body.
                    if (!response.isSuccessful) throw HttpException(response)
                    val body = response.body() ?: throw IllegalStateException("empty body")
                    ridable_2.covenanter(running.request(), body)
                    emit(body)
                }
                // Unwrapping happens after the listeners, so they see error answers too.
                return if (whole) answers else answers.execute()
            }
        }
    }
}
