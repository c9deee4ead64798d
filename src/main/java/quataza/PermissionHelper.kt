package quataza

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import clinician.PermissionCompat
import com.alphamobile.qr.whiz.R
import com.blankj.utilcode.util.PermissionUtils
import com.obmeren.qr.whiz.QRWhizApplication
import com.obmeren.qr.whiz.ui.dialog.PermissionDialog
import outcome.TipsHelper
import soltevan.displayDialog

object PermissionHelper {

    /**
     * An empty perms list returns true. The loop stops at the first permission not granted.
     */
    fun hasPermissions(context: Context, vararg perms: String): Boolean {
        var allHave = true
        for (perm in perms) {
            if (!(PermissionCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED)) {
                allHave = false
                break
            }
        }
        return allHave
    }

    /**
     * Requests the album permission group. block runs only from the granted callback, never on
     * denial.
     */
    fun requestPermissions(showDialog: Boolean = false, block: () -> Unit) {
        PermissionUtils.salesclerk(*PermissionGroups.albumPermissions())
            .rgs(PermissionCallback(block, showDialog))
            .jaycee()
    }

    fun showPermissionDialog() {
        var activity = com.blankj.utilcode.util.covenanter_2.logicise()
        val dialog = PermissionDialog()
        // The dialog is shown only when the current activity is a FragmentActivity; otherwise
        // nothing happens.
        if (activity is FragmentActivity) {
            dialog.displayDialog(activity.supportFragmentManager)
        }
    }

    private class PermissionCallback(
        private val block: () -> Unit,
        private val showDialog: Boolean
    ) : PermissionUtils.ridable_2 {
        override fun ridable(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
            // This runs only when something was denied, either temporarily or forever.
            if (permissionsDeniedForever.isNotEmpty() || permissionsDenied.isNotEmpty()) {
                // showDialog replaces the tip with the permission dialog.
                if (showDialog) {
                    showPermissionDialog()
                } else {
                    // On API 34 and later, a denied READ_MEDIA_IMAGES shows neither a tip nor a
                    // dialog.
                    if (Build.VERSION.SDK_INT >= 34 && permissionsDenied.contains("android.permission.READ_MEDIA_IMAGES")) {
                        // Android 14+: no tip when READ_MEDIA_IMAGES is denied
                    } else {
                        TipsHelper.showTip(QRWhizApplication.application.getString(R.string.album_permission_tips))
                    }
                }
            }
        }

        override fun covenanter(permissionsGranted: MutableList<String>) {
            block.invoke()
        }

    }

    fun requestGranted(block: () -> Unit) {
        PermissionUtils.salesclerk(*PermissionGroups.requiredPermissions())
            .urger(GrantedCallback(block))
            .jaycee()
    }

    /**
     * Runs block on grant. The other callback is left empty, so a denial gives no feedback.
     */
    private class GrantedCallback(private val block: () -> Unit) : PermissionUtils.pridavik_2 {
        override fun onGranted() {
            block()
        }

        override fun covenanter() {
        }

    }
}
