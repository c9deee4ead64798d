// Stand-in for the yoadx ad SDK's entry point (YoadxLibSdk; the SDK is not served here): the
// members the app calls. It keeps the settings it is given; ads are available (no user is barred).
package unlet

import android.app.Application

object AdSdk {
    private var appKey = ""
    private var channel = ""
    private var debugMode = false
    private var autoLoad = false
    private var application: Application? = null

    @JvmStatic
    fun setAppKey(key: String) { appKey = key }

    @JvmStatic
    fun setDebugMode(debug: Boolean) { debugMode = debug }

    @JvmStatic
    fun setAutoLoad(auto: Boolean) { autoLoad = auto }

    @JvmStatic
    fun setChannel(channel: String) { this.channel = channel }

    @JvmStatic
    fun init(
        application: Application, appName: String, versionName: String, versionCode: Int,
        channel: String, subChannel: String, userId: String, configRes: Int
    ) {
        this.application = application
        this.channel = channel
    }

    @JvmStatic
    fun isAdAvailable(): Boolean = true
}
