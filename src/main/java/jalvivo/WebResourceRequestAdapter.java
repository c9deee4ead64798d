/*
 * Static helpers that read a WebResourceRequest's URL and main-frame flag straight from the
 * framework request.
 */
package jalvivo;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.annotation.NonNull;

public class WebResourceRequestAdapter {

    public static @NonNull Uri getUrl(@NonNull WebResourceRequest request) {
        return request.getUrl();
    }

    public static boolean isMainFrame(@NonNull WebResourceRequest request) {
        return request.isForMainFrame();
    }
}
