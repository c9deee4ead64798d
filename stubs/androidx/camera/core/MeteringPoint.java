// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

/** A point of the preview, normalised to 0..1 on both sides. */
public class MeteringPoint {
  private final float x;
  private final float y;
  private final float size;

  MeteringPoint(float x, float y, float size) {
    this.x = x;
    this.y = y;
    this.size = size;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getSize() {
    return size;
  }
}
