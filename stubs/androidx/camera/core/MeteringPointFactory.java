// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

public abstract class MeteringPointFactory {
  public static float getDefaultPointSize() {
    return 0.15f;
  }

  @NonNull
  public final MeteringPoint createPoint(float x, float y) {
    float[] normalised = convertPoint(x, y);
    return new MeteringPoint(normalised[0], normalised[1], getDefaultPointSize());
  }

  @NonNull
  protected abstract float[] convertPoint(float x, float y);
}
