/*
 * Checks NetworkHelper's network callback through Robolectric's ConnectivityManager shadow. While
 * an active network remains, a loss shows nothing. With no active network, two losses show a
 * single NetworkErrorDialog on the activity, and a later availability removes it.
 */
package com.obmeren.qr.whiz.services

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import com.obmeren.qr.whiz.helper.NetworkHelper
import com.obmeren.qr.whiz.ui.dialog.NetworkErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkHelperTest {

    @Test
    fun lossShowsOneDialogAndReturnDismissesIt() {
        val app = RuntimeEnvironment.getApplication()
        NetworkHelper.registerNetworkCallback(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() checks that exactly one callback was registered; the test calls it directly
        // instead of changing real networks.
        val callback = shadowOf(cm).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        // Dialogs are looked up among the activity's fragments, so a count of 0 means the dialog
        // was removed, not just hidden.
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<NetworkErrorDialog>()

        // one of two networks goes while the device stays online: no dialog
        callback.onLost(network)
        ShadowLooper.idleMainLooper()
        assertEquals(0, dialogs().size)

        // With no active network info the device counts as offline, so the next loss shows the
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null)
        callback.onLost(network)
        // A repeated loss must not add a second dialog.
        callback.onLost(network)
        ShadowLooper.idleMainLooper()
        assertEquals(1, dialogs().size)
        assertTrue(dialogs().single().dialog!!.isShowing)

        callback.onAvailable(network)
        ShadowLooper.idleMainLooper()
        assertEquals(0, dialogs().size)
    }
}
