/*
 * Checks and requests runtime permissions through PermissionUtils, running a caller's block once
 * they are granted. requestPermissions asks for PermissionGroups.albumPermissions() and, on
 * denial, shows PermissionDialog over the top FragmentActivity or a toast, depending on its flag.
 * requestGranted asks for PermissionGroups.requiredPermissions() and ignores denial. Each request
 * hands its block to a private callback, so the block runs only from onGranted.
 */
package quataza

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ui.dialog.PermissionDialog
import outcome.ToastHelper
import soltevan.showIn

object PermissionHelper {

    /**
     * Returns true only if every listed permission is granted; the loop stops at the first one
     * that is not, and an empty list yields true.
     */
    fun hasPermissions(context: Context, vararg perms: String): Boolean {
        var allHave = true
        for (perm in perms) {
            if (!(ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED)) {
                allHave = false
                break
            }
        }
        return allHave
    }

    fun requestPermissions(showDialog: Boolean = false, block: () -> Unit) {
        PermissionUtils.permission(*PermissionGroups.albumPermissions())
            .callback(PermissionCallback(block, showDialog))
            .request()
    }

    /**
     * Does nothing when the top activity is not a FragmentActivity, since the dialog needs its
     * support fragment manager.
     */
    fun showPermissionDialog() {
        var activity = ActivityUtils.getTopActivity()
        val dialog = PermissionDialog()
        if (activity is FragmentActivity) {
            dialog.showIn(activity.supportFragmentManager)
        }
    }

    private class PermissionCallback(
        private val block: () -> Unit,
        private val showDialog: Boolean
    ) : PermissionUtils.FullCallback {
        override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
            // The showDialog flag fixed at request time decides between the dialog and the toast
            // for any non-empty denial list.
            if (permissionsDeniedForever.isNotEmpty() || permissionsDenied.isNotEmpty()) {
                if (showDialog) {
                    showPermissionDialog()
                } else {
                    if (Build.VERSION.SDK_INT >= 34 && permissionsDenied.contains("android.permission.READ_MEDIA_IMAGES")) {
                        // Android 14+: no tip when READ_MEDIA_IMAGES is denied
                    } else {
                        ToastHelper.show(QRWhizApplication.application.getString(R.string.album_permission_tips))
                    }
                }
            }
        }

        override fun onGranted(permissionsGranted: MutableList<String>) {
            block.invoke()
        }

    }

    fun requestGranted(block: () -> Unit) {
        PermissionUtils.permission(*PermissionGroups.requiredPermissions())
            .callback(GrantedCallback(block))
            .request()
    }

    private class GrantedCallback(private val block: () -> Unit) : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            block()
        }

        /**
         * Denial is ignored, so the block simply never runs.
         */
        override fun onDenied() {
        }

    }
}
