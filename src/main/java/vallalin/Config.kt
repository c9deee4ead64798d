package vallalin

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
 * Lets Retrofit service methods return Flow<T>: each collection runs the call once, hands the
 * request and its body to the request listeners, and emits the body. An HTTP failure or an empty
 * body ends the flow with an exception (HttpException for a failure).
 */
class Config : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java || returnType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Flow<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Flow<Any> = flow {
                val running = call.clone()
                val response = running.awaitResponse()
                if (!response.isSuccessful) throw HttpException(response)
                val body = response.body() ?: throw IllegalStateException("empty body")
                ridable_2.covenanter(running.request(), body)
                emit(body)
            }
        }
    }
}
