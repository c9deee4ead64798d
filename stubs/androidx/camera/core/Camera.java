// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

public interface Camera {
  @NonNull
  CameraControl getCameraControl();

  @NonNull
  CameraInfo getCameraInfo();
}
