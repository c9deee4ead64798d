package miteto

import android.graphics.Bitmap
import android.graphics.Rect
import java.io.FileOutputStream

/**
 * Thumbnails of found codes: the part of a picture a code covers, saved as a result shot.
 */
object CodeAreaShot {
    /**
     * Saves the area of [bitmap] inside [rect] (the whole picture when rect is null or lies outside
     * it) to a new result file and returns its path, or "" when it can't be saved.
     */
    fun save(bitmap: Bitmap, rect: Rect?): String {
        return runCatching {
            val area = Rect(0, 0, bitmap.width, bitmap.height)
            // intersect clips area to rect in place and returns false when they do not overlap; no
            // overlap, or an empty clip, keeps the whole picture.
            val shot = if (rect != null && area.intersect(rect) && !area.isEmpty) {
                Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height())
            } else {
                bitmap
            }
            val file = ResultFiles.newImageFile()
            // If the folder cannot be made, the write below fails and the result is "".
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        }.getOrDefault("")
    }
}
