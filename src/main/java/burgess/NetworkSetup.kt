/*
 * Sets up networking at startup. Config collects the Application and an optional call adapter
 * factory, and its install() checks the application before running configure(). configure()
 * initialises the app environment and builds one Gson, which it makes the GsonUtils delegate. It
 * then registers two Retrofit builders with ServiceFactory under fixed keys, both using that Gson
 * and the same optional adapter. If the Application implements ModuleProvider, its modules are
 * installed too.
 */
package burgess

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import controlling.ServiceFactory
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import valdalor.ServiceProvider

class NetworkSetup {

    fun registerClient(
        key: String, gson: Gson, config: Config
    ) {
        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
        config.callAdapterFactory?.also {
            builder.addCallAdapterFactory(it)
        }
        ServiceFactory.register(key, builder)
    }



    fun configure(config: Config) {

        // Throws if no application was set; Config.install checks this first.
        val app = config.application!!
        spinoff.AppEnvironment.init(app)

        val b = GsonBuilder()
        // Untyped JSON numbers become Long when integral (3 becomes 3L) and Double otherwise
        // (3.5), not always Double.
        b.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        val gson = b.create()
        GsonUtils.setGsonDelegate(gson)

        registerClient("yolo_http_key", gson, config)
        registerClient("yolo_business_http_key", gson, config)


        // An application that provides modules hands them over for registration
        (config.application as? ModuleProvider)?.apply {
            ServiceFactory.install(
                modules()
            )
        }
    }

    interface ModuleProvider {
        fun modules(): List<ServiceProvider>
    }


    companion object {

        fun install(impl: NetworkSetup, config: Config) {
            impl.configure(config)
        }
    }

    class Config {
        var application: Application? = null
        var callAdapterFactory: CallAdapter.Factory? = null

        fun withApplication(application: Application): Config {
            this.application = application
            return this
        }

        fun withCallAdapterFactory(
            callAdapterFactory: CallAdapter.Factory
        ): Config {
            this.callAdapterFactory = callAdapterFactory
            return this
        }

        fun install() {
            checkNotNull(application) { "application is null" }
            NetworkSetup.install(NetworkSetup(), this)
        }
    }
}
