package burgess

import android.app.Application
import com.blankj.utilcode.util.chypre_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import controlling.doubleness_2
import remarkable.coppering

class NetworkSetup {

    fun registerClient(
        key: String, gson: Gson, config: Config
    ) {
        val builder = coppering.ridable_2()
            .ridable(bighorn.covenanter_2.entente(gson))
        config.callAdapterFactory?.also {
            builder.covenanter(it)
        }
        doubleness_2.covenanter(key, builder)
    }



    fun configure(config: Config) {

        // Throws if no application was set; Config.install checks this first.
        val app = config.application!!
        spinoff.covenanter_2.flechette(app)

        val b = GsonBuilder()
        // Gson applies this strategy when parsing JSON numbers into Object-typed fields.
        b.setObjectToNumberStrategy(jessamin.covenanter_2())
        val gson = b.create()
        chypre_2.repayable(gson)

        // Both keys are registered with the same Gson and config, so they differ only by key.
        registerClient("yolo_http_key", gson, config)
        registerClient("yolo_business_http_key", gson, config)


        // An application that provides modules hands them over for registration
        (config.application as? ModuleProvider)?.apply {
            mimicker.covenanter_2.covenanter(
                modules()
            )
        }
    }

    interface ModuleProvider {
        fun modules(): List<mimicker.ridable_2>
    }


    companion object {

        fun install(impl: NetworkSetup, config: Config) {
            impl.configure(config)
        }
    }

    class Config {
        var application: Application? = null
        var callAdapterFactory: remarkable.doubleness_2.covenanter_2? = null

        fun withApplication(application: Application): Config {
            this.application = application
            return this
        }

        fun withCallAdapterFactory(
            callAdapterFactory: remarkable.doubleness_2.covenanter_2
        ): Config {
            this.callAdapterFactory = callAdapterFactory
            return this
        }

        fun install() {
            // Fails early with a clear message instead of the later non-null assertion in
            // configure.
            checkNotNull(application) { "application is null" }
            NetworkSetup.install(NetworkSetup(), this)
        }
    }
}
