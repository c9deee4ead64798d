package manager

import android.app.Application
import androidx.appcompat.app.AppCompatActivity

/**
 * The home page's helper. Nothing in the code says what it binds beyond the app and the home
 * activity, so binding records them and does no more.
 */
class HomePageHelper {
    var application: Application? = null
        private set

    /**
     * The activity is accepted but not kept; only the application is stored.
     */
    fun bind(application: Application, activity: AppCompatActivity) {
        this.application = application
    }
}
