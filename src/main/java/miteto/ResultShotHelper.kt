package miteto

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import com.obmeren.qr.whiz.QRWhizApplication
import quataza.YuvToRgbConverter
import java.io.FileOutputStream

/**
 * The shot kept with a scan: the part of the picture around the code, saved as a JPEG among the
 * scan results.
 */
object ResultShotHelper {

    /**
     * Converts the camera frame, turns it upright by [rotationDegrees] and keeps the area of [box]
     * (given in upright coordinates). Gives the file's path, or "" when there is no frame.
     */
    fun saveResultShot(image: Image?, rotationDegrees: Int, box: Rect?): String {
        image ?: return ""
        var bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        YuvToRgbConverter(QRWhizApplication.context).yuvToRgb(image, bitmap)
        // Only positive angles rotate; 0 and negative values keep the frame as it is.
        if (rotationDegrees > 0) {
            val matrix = Matrix()
            matrix.setRotate(rotationDegrees.toFloat())
            // The new bitmap has the upright size, so box coordinates match it. For example,
            // 640x480 turned 90 degrees gives 480x640.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return saveShot(bitmap, box)
    }

    /**
     * Keeps the area of [box] with a margin of a fifth of its size on each side (the whole picture
     * when there is no box) and gives the saved file's path.
     */
    fun saveShot(bitmap: Bitmap, box: Rect?): String {
        var shot = bitmap
        if (box != null) {
            // Example: a 100x50 box gets margins of 20 and 10 pixels.
            val marginX = box.width() / 5
            val marginY = box.height() / 5
            // left and top stay inside the picture, and right and bottom stay at least one past
            // them, so even a box off the edge gives a crop that is never empty or out of range.
            val left = (box.left - marginX).coerceIn(0, bitmap.width - 1)
            val top = (box.top - marginY).coerceIn(0, bitmap.height - 1)
            val right = (box.right + marginX).coerceIn(left + 1, bitmap.width)
            val bottom = (box.bottom + marginY).coerceIn(top + 1, bitmap.height)
            shot = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }
        val file = ResultFiles.newImageFile()
        FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
