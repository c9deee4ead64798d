package share

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.alphamobile.qr.whiz.R
import java.io.File

/**
 * Hands an exported file to the share sheet through the app's FileProvider
 * (provider.QRWhizProvider, authority "<package>.fileProvider").
 */
object FileShareHelper {
    fun share(context: Context, file: File) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }
}
