/*
 * Holds keyed tags and registered Closeable objects and releases them together. close() sets the
 * closed flag and closes each map value and each registered Closeable, holding that collection's
 * lock. It then empties the Closeable set and calls the onCleared() hook. setTagIfAbsent() checks
 * the flag after storing, so a tag added after close() is closed at once.
 */
package alralio;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 关闭代理
 */
public abstract class CloseableHolder {

    @Nullable
    public final Map<String, Object> map = new HashMap<>();
    @Nullable
    public final Set<Closeable> closeables = new LinkedHashSet<>();

    /**
     * Volatile so that setTagIfAbsent() on another thread sees a close() that has already begun.
     */
    public volatile boolean closed = false;

    public static void closeWithoutException(Object object) {
        if (object instanceof Closeable) {
            try {
                ((Closeable) object).close();
            } catch (IOException e) {
                // Close errors escape as unchecked exceptions and stop close() before it reaches
                // the remaining values and onCleared().
                throw new RuntimeException(e);
            }
        }
    }

    public final void close() {
        closed = true;
        if (map != null) {
            synchronized (map) {
                for (Object value : map.values()) {
                    closeWithoutException(value);
                }
            }
        }
        if (closeables != null) {
            synchronized (closeables) {
                for (Closeable closeable : closeables) {
                    closeWithoutException(closeable);
                }
            }
            closeables.clear();
        }
        onCleared();
    }

    public <T> T setTagIfAbsent(String key, T newValue) {
        T previous;
        synchronized (map) {
            previous = (T) map.get(key);
            if (previous == null) {
                map.put(key, newValue);
            }
        }
        // An existing tag wins: the caller's newValue is dropped and is not closed.
        T result = previous == null ? newValue : previous;
        if (closed) {
            closeWithoutException(result);
        }
        return result;
    }

    public <T> T getTag(String key) {
        if (map == null) {
            return null;
        }
        synchronized (map) {
            return (T) map.get(key);
        }
    }

    public void onCleared() {

    }
}
