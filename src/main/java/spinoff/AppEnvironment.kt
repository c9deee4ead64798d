package spinoff

import adjutancy.HttpConfigEntry
import adjutancy.UserInfo
import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import velnotia.CryptoHelper

/**
 * The app's HTTP environment: its context, the server configs of `assets/http_yolo_config.json`
 * (app key, signing secret and AES key material of "http_common" and "http_business") and the
 * signed-in user, if any.
 */
object AppEnvironment {
    @JvmField
    var context: Context? = null

    /**
     * The object itself, exposed as a field for Java callers.
     */
    @JvmField
    val instance = this

    @Volatile
    private var configs: Map<String, HttpConfigEntry>? = null

    /** No user signs in in this app unless something sets one; uid and token then stay empty. */
    @Volatile
    var userInfo: UserInfo? = null

    val token: String
        get() = userInfo?.token ?: ""

    fun init(application: Application) {
        context = application
    }

    /**
     * Double-checked: the volatile read skips the lock, so the assets file is loaded at most once.
     */
    fun configs(): Map<String, HttpConfigEntry> = configs ?: synchronized(this) {
        // Falls back to Utils.getApp() when init hasn't run yet.
        configs ?: CryptoHelper.loadConfig(context ?: Utils.getApp(), null).configs
            .associateBy { it.name }
            .also { configs = it }
    }

    /**
     * getValue throws NoSuchElementException if the assets lack this config name.
     */
    fun getCommonConfig(): HttpConfigEntry = configs().getValue("http_common")

    fun getBusinessConfig(): HttpConfigEntry = configs().getValue("http_business")
}
