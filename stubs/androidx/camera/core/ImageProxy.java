// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One camera frame; the camera sends the next one only after this one is closed. */
public interface ImageProxy extends AutoCloseable {
  @Override
  void close();

  int getFormat();

  int getWidth();

  int getHeight();

  @NonNull
  ImageInfo getImageInfo();

  @Nullable
  @ExperimentalGetImage
  Image getImage();
}
