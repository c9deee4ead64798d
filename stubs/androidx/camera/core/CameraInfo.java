// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public interface CameraInfo {
  boolean hasFlashUnit();

  @NonNull
  LiveData<ZoomState> getZoomState();

  /** TorchState.OFF (0) or ON (1). */
  @NonNull
  LiveData<Integer> getTorchState();
}
