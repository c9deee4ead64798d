// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

/** Points given in a surface of width x height, normalised to 0..1. */
public class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
  private final float width;
  private final float height;

  public SurfaceOrientedMeteringPointFactory(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @NonNull
  @Override
  protected float[] convertPoint(float x, float y) {
    return new float[] {x / width, y / height};
  }
}
