// Stand-in for the push SDK that QRWhizApplication starts (push is a service not rebuilt here):
// only the builder calls the app makes; start() registers nothing and no message ever arrives.
package notch

import android.app.Application

class Push private constructor(val application: Application?, val callback: Any?) {

    var started = false
        private set

    fun start() {
        started = true
    }

    class Builder {
        private var application: Application? = null
        private var callback: Any? = null

        fun setApplication(application: Application) = apply { this.application = application }

        fun setCallback(callback: Any?) = apply { this.callback = callback }

        fun build() = Push(application, callback)
    }
}
