package conductress

import com.google.gson.annotations.SerializedName

/**
 * The billing switches that IapConfigLoader reads from assets/iap_config.json. Both stay off when
 * the file is absent.
 */
class IapConfig(
    @SerializedName("startup_task")
    private val startupTask: Boolean = false,
    @SerializedName("monitor")
    private val monitor: Boolean = false,
) {
    /**
     * A key missing from the JSON reads as false.
     */
    fun isStartupTaskEnabled() = startupTask

    fun isMonitorEnabled() = monitor
}
