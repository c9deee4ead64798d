// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

public interface ImageInfo {
  /** Degrees the frame must turn clockwise to be upright. */
  int getRotationDegrees();

  long getTimestamp();
}
