/*
 * Stand-in for CameraX (androidx.camera: core, lifecycle, view; the camera is a device, not
 * rebuilt): the members the app calls. There is one camera, the back one, with a flash unit and a
 * zoom range of 1 to 8. bindToLifecycle binds the use cases until the lifecycle is destroyed or
 * they are unbound; the analysis use case (androidx.camera.core.ImageAnalysis) then feeds its
 * analyzer frames made from the picture that the system property "qrwhiz.camera.picture" names
 * (or none). The preview draws nothing; the torch, zoom and metering calls are kept as state.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();
  private final BackCamera camera = new BackCamera();

  private ProcessCameraProvider() {
  }

  @NonNull
  public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
    return Futures.immediateFuture(INSTANCE);
  }

  public boolean hasCamera(@NonNull CameraSelector cameraSelector) {
    return cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_BACK;
  }

  @NonNull
  public Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner,
      @NonNull CameraSelector cameraSelector, @NonNull UseCase... useCases) {
    // No thread check is made, here or in unbind and unbindAll, while CameraX throws
    // IllegalStateException when these are called off the main thread.
    if (!hasCamera(cameraSelector)) {
      throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }
    if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
      return camera;
    }
    List<UseCase> added = new ArrayList<>();
    for (UseCase useCase : useCases) {
      LifecycleOwner owner = bound.get(useCase);
      if (owner != null && owner != lifecycleOwner) {
        throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
      }
      if (owner == null) {
        bound.put(useCase, lifecycleOwner);
        useCase.onBind(lifecycleOwner);
        added.add(useCase);
      }
    }
    if (!added.isEmpty()) {
      lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
          unbind(added.toArray(new UseCase[0]));
        }
      });
    }
    return camera;
  }

  public boolean isBound(@NonNull UseCase useCase) {
    return bound.containsKey(useCase);
  }

  public void unbind(@NonNull UseCase... useCases) {
    for (UseCase useCase : useCases) {
      if (bound.remove(useCase) != null) {
        useCase.onUnbind();
      }
    }
  }

  public void unbindAll() {
    unbind(bound.keySet().toArray(new UseCase[0]));
  }

  private static final class BackCamera implements Camera, CameraControl, CameraInfo {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 8f;
    private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(new Zoom(MIN_ZOOM));
    private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
    private FocusMeteringAction metering;

    @NonNull
    @Override
    public CameraControl getCameraControl() {
      return this;
    }

    @NonNull
    @Override
    public CameraInfo getCameraInfo() {
      return this;
    }

    @Override
    public boolean hasFlashUnit() {
      return true;
    }

    @NonNull
    @Override
    public LiveData<ZoomState> getZoomState() {
      return zoom;
    }

    @NonNull
    @Override
    public LiveData<Integer> getTorchState() {
      return torch;
    }

    @NonNull
    @Override
    public ListenableFuture<Void> enableTorch(boolean on) {
      set(torch, on ? 1 : 0);
      return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
      if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
        return Futures.immediateFailedFuture(new IllegalArgumentException(
            "Requested zoomRatio " + ratio + " is not within valid range [" + MIN_ZOOM + " , " + MAX_ZOOM + "]"));
      }
      set(zoom, new Zoom(ratio));
      return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> startFocusAndMetering(@NonNull FocusMeteringAction action) {
      // The action is only kept until cancelled. The returned future is already done with null,
      // while CameraX completes it with a FocusMeteringResult once metering finishes. CameraX also
      // cancels the metering after the action's auto-cancel duration, which nothing here does.
      metering = action;
      return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
      metering = null;
      return Futures.immediateFuture(null);
    }

    private static <T> void set(MutableLiveData<T> data, T value) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        data.setValue(value);
      } else {
        data.postValue(value);
      }
    }
  }

  private static final class Zoom implements ZoomState {
    private final float ratio;

    Zoom(float ratio) {
      this.ratio = ratio;
    }

    @Override
    public float getZoomRatio() {
      return ratio;
    }

    @Override
    public float getMaxZoomRatio() {
      return 8f;
    }

    @Override
    public float getMinZoomRatio() {
      return 1f;
    }
  }
}
