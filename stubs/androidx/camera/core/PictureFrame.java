// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A camera frame made from a picture: YUV_420_888 (full-range BT.601, as camera frames are), the
 * luminance plane at the picture's size and the two chroma planes at half, upright (rotation 0).
 * Pictures longer than 1280 pixels are scaled down to 1280, as the analysis stream would be.
 */
final class PictureFrame {
  private static final int MAX_SIDE = 1280;

  final int width;
  final int height;
  private final byte[] y;
  private final byte[] u;
  private final byte[] v;

  private PictureFrame(int width, int height, byte[] y, byte[] u, byte[] v) {
    this.width = width;
    this.height = height;
    this.y = y;
    this.u = u;
    this.v = v;
  }

  /** The picture at path as a frame, or null when there is no such picture or it can't be read. */
  @Nullable
  static PictureFrame load(@NonNull String path) {
    if (!new File(path).isFile()) {
      return null;
    }
    Bitmap bitmap;
    try (FileInputStream in = new FileInputStream(path)) {
      bitmap = BitmapFactory.decodeStream(in);
    } catch (IOException | RuntimeException unreadable) {
      return null;
    }
    if (bitmap == null) {
      return null;
    }
    int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (longSide > MAX_SIDE) {
      float scale = MAX_SIDE / (float) longSide;
      bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
          Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
    return fromBitmap(bitmap);
  }

  @NonNull
  static PictureFrame fromBitmap(@NonNull Bitmap bitmap) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int cw = (w + 1) / 2;
    int ch = (h + 1) / 2;
    int[] argb = new int[w * h];
    bitmap.getPixels(argb, 0, w, 0, 0, w, h);
    byte[] y = new byte[w * h];
    byte[] u = new byte[cw * ch];
    byte[] v = new byte[cw * ch];
    for (int row = 0; row < h; row++) {
      for (int col = 0; col < w; col++) {
        int c = argb[row * w + col];
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        y[row * w + col] = (byte) clamp((299 * r + 587 * g + 114 * b) / 1000);
        if (row % 2 == 0 && col % 2 == 0) {
          int i = (row / 2) * cw + col / 2;
          u[i] = (byte) clamp(128 + (-169 * r - 331 * g + 500 * b) / 1000);
          v[i] = (byte) clamp(128 + (500 * r - 419 * g - 81 * b) / 1000);
        }
      }
    }
    return new PictureFrame(w, h, y, u, v);
  }

  private static int clamp(int value) {
    return Math.max(0, Math.min(255, value));
  }

  /** A proxy of this frame; onClose runs once, when it is closed. */
  @NonNull
  ImageProxy newProxy(long timestamp, int rotationDegrees, @NonNull Runnable onClose) {
    return new Proxy(timestamp, rotationDegrees, onClose);
  }

  private final class Proxy implements ImageProxy, ImageInfo {
    private final long timestamp;
    private final int rotationDegrees;
    private final Runnable onClose;
    private final FrameImage image = new FrameImage(this);
    private boolean closed;

    Proxy(long timestamp, int rotationDegrees, Runnable onClose) {
      this.timestamp = timestamp;
      this.rotationDegrees = rotationDegrees;
      this.onClose = onClose;
    }

    @Override
    public synchronized void close() {
      if (!closed) {
        closed = true;
        onClose.run();
      }
    }

    @Override
    public int getFormat() {
      return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
      return width;
    }

    @Override
    public int getHeight() {
      return height;
    }

    @NonNull
    @Override
    public ImageInfo getImageInfo() {
      return this;
    }

    @Nullable
    @Override
    public Image getImage() {
      return image;
    }

    @Override
    public int getRotationDegrees() {
      return rotationDegrees;
    }

    @Override
    public long getTimestamp() {
      return timestamp;
    }
  }

  private final class FrameImage extends Image {
    private final Proxy proxy;
    private final Plane[] planes;

    FrameImage(Proxy proxy) {
      this.proxy = proxy;
      int cw = (width + 1) / 2;
      planes = new Plane[] {new FramePlane(y, width), new FramePlane(u, cw), new FramePlane(v, cw)};
    }

    @Override
    public int getFormat() {
      return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
      return width;
    }

    @Override
    public int getHeight() {
      return height;
    }

    @Override
    public long getTimestamp() {
      return proxy.timestamp;
    }

    @Override
    public int getTransform() {
      return 0;
    }

    @Override
    public int getScalingMode() {
      return 0;
    }

    @Override
    public Plane[] getPlanes() {
      return planes;
    }

    /**
     * Closing only closes the proxy, once. Afterwards this image keeps answering getPlanes and the
     * other getters, while an android.media.Image throws IllegalStateException from them once it
     * is closed.
     */
    @Override
    public void close() {
      proxy.close();
    }
  }

  private static final class FramePlane extends Image.Plane {
    private final ByteBuffer buffer;
    private final int rowStride;

    FramePlane(byte[] data, int rowStride) {
      this.buffer = ByteBuffer.wrap(data).asReadOnlyBuffer();
      this.rowStride = rowStride;
    }

    @Override
    public int getRowStride() {
      return rowStride;
    }

    @Override
    public int getPixelStride() {
      return 1;
    }

    @Override
    public ByteBuffer getBuffer() {
      return buffer;
    }
  }
}
