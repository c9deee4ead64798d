package com.obmeren.qr.whiz.start

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import mnemonic.CacheManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's part that Robolectric leaves out: Android starts the manifest's content providers (the
 * app's own and the libraries' init providers, such as Firebase's) before the Application's
 * onCreate, as ActivityThread does, highest initOrder first (robolectric#8461); and binding one of
 * the manifest's services creates it and hands its binder to the caller (Robolectric hands a null
 * binder). Registered for every test in robolectric.properties; everything else is Robolectric's
 * own ShadowInstrumentation.
 */
@Implements(Instrumentation::class)
class HostInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        // each test starts the app as a new process would, but Robolectric keeps the JVM's statics:
        // the key-value store the Application opens first must open on this Application's files
        CacheManager.cache = null
        CacheManager.instance = null
        // GET_PROVIDERS fills info.providers. That field is null when the manifest declares none,
        // hence orEmpty.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
        // The sort is stable, so providers with the same initOrder keep their manifest order.
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // The @Direct reflector calls the real Instrumentation method rather than this shadow
        // again. The Application's onCreate therefore runs only after every provider is created.
        reflector(Real::class.java, realObject).callApplicationOnCreate(app)
    }

    private val services = HashMap<ComponentName, Service>()

    /**
     * Only explicit intents to a service in the app's own package that the manifest declares are
     * handled here. An implicit intent, another package, or a failing lookup falls back to
     * Robolectric's bindService.
     */
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component
        val declared = component?.takeIf { it.packageName == app.packageName }
            ?.let { runCatching { app.packageManager.getServiceInfo(it, 0) }.getOrNull() }
            ?: return super.bindService(intent, connection, flags)
        // the service is created on the main thread, whatever thread binds it
        Handler(Looper.getMainLooper()).post {
            // One instance per component. A second bind reuses the service and the binder
            // registered on its first creation.
            services.getOrPut(component) {
                @Suppress("UNCHECKED_CAST")
                val service = Robolectric.buildService(Class.forName(declared.name) as Class<Service>, intent).create().get()
                // The binder is registered before super.bindService, so the connection receives it
                // rather than null.
                shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(intent))
                service
            }
            super.bindService(intent, connection, flags)
        }
        // Returns true at once. The connection is called only when the main looper runs the posted
        // block.
        return true
    }

    @ForType(Instrumentation::class)
    interface Real {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }
}
