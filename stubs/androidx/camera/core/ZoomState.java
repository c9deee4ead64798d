// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

public interface ZoomState {
  float getZoomRatio();

  float getMaxZoomRatio();

  float getMinZoomRatio();
}
