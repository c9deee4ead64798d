package quataza

import android.Manifest
import android.os.Build

/**
 * The permissions that PermissionHelper asks for, as this Android version names them.
 */
object PermissionGroups {
    /** Reading the photo album: READ_MEDIA_IMAGES from Android 13, storage before. */
    fun albumPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** What scanning needs. */
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}
