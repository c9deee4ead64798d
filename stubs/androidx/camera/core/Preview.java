// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The preview use case: the stand-in camera draws no preview, it only keeps the surface provider. */
public final class Preview extends UseCase {
  /** Where the preview is drawn (a PreviewView's). */
  public interface SurfaceProvider {
  }

  private final int targetRotation;
  @Nullable private SurfaceProvider surfaceProvider;

  private Preview(int targetRotation) {
    this.targetRotation = targetRotation;
  }

  public void setSurfaceProvider(@Nullable SurfaceProvider provider) {
    this.surfaceProvider = provider;
  }

  public int getTargetRotation() {
    return targetRotation;
  }

  public static final class Builder {
    private int targetRotation;

    @NonNull
    public Builder setTargetRotation(int rotation) {
      this.targetRotation = rotation;
      return this;
    }

    @NonNull
    public Preview build() {
      return new Preview(targetRotation);
    }
  }
}
