/*
 * Returns the external qr_result files folder, or the cache folder when that is null, and names
 * each new JPEG there by the current millisecond.
 */
package miteto

import com.obmeren.qr.whiz.QRWhizApplication
import java.io.File

object ResultFiles {
    fun resultDirectory(): File {
        val ctx = QRWhizApplication.context
        return ctx.getExternalFilesDir("qr_result") ?: ctx.cacheDir
    }

    fun newImageFile(): File =
        File(resultDirectory(), "IMG_${System.currentTimeMillis()}_code.jpg")
}
