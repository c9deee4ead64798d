package network

import avo.DefaultEncryptedHttpEnvironment
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import retrofit2.http.POST
import valdalor.ServiceCache

/** The server's VIP status of this install, as VipInfoManager asks for it. */
interface VipApi {
    @POST("prod/api/subscription/status")
    fun checkVipStatus(): Flow<VipStatus>

    companion object {
        fun create(): VipApi = ServiceCache.instance(DefaultEncryptedHttpEnvironment::class.java).create(VipApi::class.java)
    }
}

class VipStatus(
    @SerializedName("vip")
    private val vip: Boolean = false
) {
    fun isVip() = vip
}
