/*
 * Keeps one provider per class in a synchronized map that is created lazily. Each provider is
 * built by reflection on its first request and reused after that.
 */
package valdalor

import android.annotation.SuppressLint

import java.util.Collections
import java.util.HashMap

@SuppressLint("StaticFieldLeak")
object ServiceCache {
    @JvmField
    var instances: MutableMap<Class<*>, BaseUrlProvider>? = null

    fun <T : BaseUrlProvider> instance(cls: Class<T>): T {
        var t = cache()[cls]
        if (t == null) {
            try {
                // This needs a public no-argument constructor. If construction fails, the trace is
                // printed, t stays null, and the !! on the return line throws.
                t = cls.newInstance()
                cache()[cls] = t!!
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        return t!! as T
    }

    fun cache(): MutableMap<Class<*>, BaseUrlProvider> {
        if (instances == null) {
            instances = Collections.synchronizedMap(HashMap(16))
        }
        return instances!!
    }
}
