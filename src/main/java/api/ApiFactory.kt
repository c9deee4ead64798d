package api

import avo.DefaultEncryptedHttpEnvironment
import com.obmeren.qr.whiz.data.response.ScanGuideDemoResponse
import epu.GuideDemoReq
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import valdalor.ServiceCache

/**
 * The demo-data back end: the sample codes and items the home screen's demo card and the guides
 * offer, for the user's country. The flow fails when the back end can't be reached or answers an
 * error.
 */
object ApiFactory {
    interface DemoGuideApi {
        /**
         * A relative path: Retrofit resolves it against the environment's base URL, which a
         * leading slash would cut short.
         */
        @POST("prod/api/guide/demo")
        fun requestDemoGuide(@Body request: GuideDemoReq): Flow<ScanGuideDemoResponse>
    }

    /**
     * The environment's Retrofit instance comes from ServiceCache, keyed by its class.
     */
    fun createService(): DemoGuideApi =
        ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(DemoGuideApi::class.java)
}
