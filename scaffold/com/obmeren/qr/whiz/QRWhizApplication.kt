package com.obmeren.qr.whiz

import android.app.Application
import android.content.Context

/**
 * TEMPORARY build scaffold, not part of the app: the real `src/main/java/com/obmeren/qr/whiz/QRWhizApplication.kt`
 * names SplashActivity and HotActivity, which need every layer and screen, so it can only build last.
 * Until then this class holds the same companion (`application`, `context`) so that the files that read
 * it can build and be tested. The start issue deletes this folder and brings the real class in.
 */
class QRWhizApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
        context = applicationContext
    }

    companion object {
        lateinit var application: Application
        var hotBackTemp: Boolean = true
        lateinit var context: Context
    }
}
