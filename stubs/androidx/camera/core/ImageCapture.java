// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

/** The still-capture use case, with the settings the app gives it; the app takes its photos from analysis frames. */
public final class ImageCapture extends UseCase {
  public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
  public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
  public static final int FLASH_MODE_AUTO = 0;
  public static final int FLASH_MODE_ON = 1;
  public static final int FLASH_MODE_OFF = 2;

  private final int flashMode;
  private final int captureMode;

  private ImageCapture(int flashMode, int captureMode) {
    this.flashMode = flashMode;
    this.captureMode = captureMode;
  }

  public int getFlashMode() {
    return flashMode;
  }

  public int getCaptureMode() {
    return captureMode;
  }

  public static final class Builder {
    private int flashMode = FLASH_MODE_OFF;
    private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

    @NonNull
    public Builder setFlashMode(int flashMode) {
      this.flashMode = flashMode;
      return this;
    }

    @NonNull
    public Builder setCaptureMode(int captureMode) {
      this.captureMode = captureMode;
      return this;
    }

    @NonNull
    public ImageCapture build() {
      return new ImageCapture(flashMode, captureMode);
    }
  }
}
