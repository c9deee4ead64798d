// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core.impl.utils.futures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Futures that are done when made: the stand-in camera answers every call at once. */
public final class Futures {
  private Futures() {
  }

  @NonNull
  public static <V> ListenableFuture<V> immediateFuture(@Nullable V value) {
    return new Done<>(value, null);
  }

  @NonNull
  public static <V> ListenableFuture<V> immediateFailedFuture(@NonNull Throwable cause) {
    return new Done<>(null, cause);
  }

  private static final class Done<V> implements ListenableFuture<V> {
    @Nullable private final V value;
    @Nullable private final Throwable cause;

    Done(@Nullable V value, @Nullable Throwable cause) {
      this.value = value;
      this.cause = cause;
    }

    @Override
    public void addListener(@NonNull Runnable listener, @NonNull Executor executor) {
      // A RuntimeException thrown by execute reaches the caller here, while CameraX's immediate
      // futures catch it and only log it.
      executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      return false;
    }

    @Override
    public boolean isCancelled() {
      return false;
    }

    @Override
    public boolean isDone() {
      return true;
    }

    @Override
    public V get() throws ExecutionException {
      if (cause != null) {
        throw new ExecutionException(cause);
      }
      return value;
    }

    @Override
    public V get(long timeout, @NonNull TimeUnit unit) throws ExecutionException {
      return get();
    }
  }
}
