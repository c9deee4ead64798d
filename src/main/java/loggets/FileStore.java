package loggets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The cache's "file" keys: one file per key under the app's files directory. Until init has run,
 * writes fail and reads find nothing.
 */
public class FileStore {
    /**
     * Null until init. Every method reaches it through file, so calls made before init return
     * false or null instead of throwing.
     */
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "cache_store");
        // The result is ignored; if the directory cannot be made, opening the temporary file
        // throws and write returns false.
        dir.mkdirs();
    }

    private static File file(String key) {
        return dir == null ? null : new File(dir, key);
    }

    public static synchronized boolean write(String key, String value) {
        File target = file(key);
        if (target == null) return false;
        // Written beside the target and renamed over it, so a reader never sees half a value.
        File temp = new File(dir, key + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The result of write is the rename's; false means any old value is still in place.
        return temp.renameTo(target);
    }

    public static synchronized String read(String key) {
        File target = file(key);
        if (target == null || !target.isFile()) return null;
        try (FileInputStream in = new FileInputStream(target)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // Decoded as UTF-8, the same charset write encodes with.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean contains(String key) {
        File target = file(key);
        return target != null && target.isFile();
    }

    public static synchronized boolean remove(String key) {
        File target = file(key);
        // A key with no file counts as removed; only a failed delete, or a call before init, gives
        // false.
        return target != null && (!target.exists() || target.delete());
    }
}
