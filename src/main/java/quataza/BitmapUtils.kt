package quataza

import android.content.Context
import android.graphics.Bitmap

/** Saves a picture the app made (a photo taken, a shrunk upload) as a JPEG in the cache. */
object BitmapUtils {
    /** The saved file's path, or null when it could not be written. */
    fun saveBitmap(context: Context, bitmap: Bitmap): String? = ImageSaver.saveToCache(context, bitmap)
}
