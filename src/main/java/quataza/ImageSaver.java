/*
 * Writes a bitmap as a full-quality JPEG named after the current millisecond, either into DCIM on
 * external storage or into the app's external cache. On failure the gallery save shows a toast
 * posted to the main looper; on success it asks the media scanner to index the new file. The cache
 * save returns the file path, or null on failure.
 */
package quataza;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    public static boolean saveToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        String fileName = "qr_whiz" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess = false;
        try {
            // Any exception while opening, compressing or closing counts as failure, and a second
            // save within the same millisecond overwrites the same file name.
            FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        if (!isSuccess) {
            //UI显示保存失败
            new Handler(Looper.getMainLooper()).post(() -> showSaveFailure());
            return false;
        } else {
            //通知系统相册刷新
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {

                        }

                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });

            return true;
        }
    }

    @Nullable
    public static String saveToCache(Context context, Bitmap bmp) {
        File file = new File(context.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess ? file.getAbsolutePath() : null;

    }

    public static void showSaveFailure() {
        outcome.ToastHelper.show("Save fail", false, false);
    }
}
