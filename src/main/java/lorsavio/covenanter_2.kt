/*
 * Stores an application and an optional executor, then passes them to the billing and cache
 * singletons; call ridable() before covenanter().
 */
package lorsavio

import android.app.Application
import billing.BillingManager
import mnemonic.CacheManager
import java.util.concurrent.ExecutorService

internal class covenanter_2 {
    @JvmField
    var covenanter: Application? = null
    @JvmField
    var ridable: ExecutorService? = null
    fun ridable(application: Application) = apply { covenanter = application }

    fun covenanter() {
        // Throws IllegalStateException if no application was set.
        val app = covenanter ?: error("application is null")
        BillingManager.application = app
        // The billing executor is set only when one was assigned.
        ridable?.let(BillingManager::setExecutor)
        CacheManager.getInstance(app)
    }
}
