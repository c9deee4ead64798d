// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
  @NonNull
  ListenableFuture<Void> enableTorch(boolean torch);

  @NonNull
  ListenableFuture<Void> setZoomRatio(float ratio);

  @NonNull
  ListenableFuture<Void> startFocusAndMetering(@NonNull FocusMeteringAction action);

  @NonNull
  ListenableFuture<Void> cancelFocusAndMetering();
}
