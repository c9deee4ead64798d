// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

public final class CameraSelector {
  public static final int LENS_FACING_FRONT = 0;
  public static final int LENS_FACING_BACK = 1;

  /**
   * Unlike CameraX, which offers a Builder, only these two selectors exist.
   */
  @NonNull public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);
  @NonNull public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);

  private final int lensFacing;

  private CameraSelector(int lensFacing) {
    this.lensFacing = lensFacing;
  }

  public int getLensFacing() {
    return lensFacing;
  }
}
