// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (not served here): the image that
// nitrous.BarcodeScanner.process takes, made from a bitmap or a camera frame (android.media.Image,
// YUV_420_888: its first plane is the luminance), with the rotation that makes it upright. The zxing
// decoder (com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl) reads its luminance.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class InputImage {
  public static final int IMAGE_FORMAT_BITMAP = -1;
  public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;
  public static final int IMAGE_FORMAT_YUV_420_888 = ImageFormat.YUV_420_888;

  @Nullable private final Bitmap bitmap;
  @Nullable private final Image mediaImage;
  private final int width;
  private final int height;
  private final int rotationDegrees;
  private final int format;

  private InputImage(@Nullable Bitmap bitmap, @Nullable Image mediaImage, int width, int height,
      int rotationDegrees, int format) {
    // Multiples of 90 outside 0 to 270 pass here and are brought into range (-90 becomes 270, 450
    // becomes 90), whereas ML Kit throws for them.
    if (rotationDegrees % 90 != 0) {
      throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
    }
    this.bitmap = bitmap;
    this.mediaImage = mediaImage;
    this.width = width;
    this.height = height;
    this.rotationDegrees = ((rotationDegrees % 360) + 360) % 360;
    this.format = format;
  }

  @NonNull
  public static InputImage fromBitmap(@NonNull Bitmap bitmap, int rotationDegrees) {
    return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees,
        IMAGE_FORMAT_BITMAP);
  }

  @NonNull
  public static InputImage fromMediaImage(@NonNull Image image, int rotationDegrees) {
    if (image.getFormat() != ImageFormat.YUV_420_888) {
      throw new IllegalArgumentException("Only YUV_420_888 is supported now");
    }
    return new InputImage(null, image, image.getWidth(), image.getHeight(), rotationDegrees,
        image.getFormat());
  }

  /** Width of the image as given, before rotation. */
  public int getWidth() {
    return width;
  }

  /** Height of the image as given, before rotation. */
  public int getHeight() {
    return height;
  }

  public int getRotationDegrees() {
    return rotationDegrees;
  }

  public int getFormat() {
    return format;
  }

  @Nullable
  public Bitmap getBitmapInternal() {
    return bitmap;
  }

  @Nullable
  public Image getMediaImage() {
    return mediaImage;
  }

  /**
   * The image's luminance, one byte a pixel, row after row, width x height as given (not rotated).
   * A bitmap's pixels are weighted as ITU-R BT.601 luma; a frame's first plane is copied by its
   * row and pixel strides.
   */
  @NonNull
  public byte[] luminance() {
    byte[] out = new byte[width * height];
    if (bitmap != null) {
      int[] row = new int[width];
      for (int y = 0; y < height; y++) {
        bitmap.getPixels(row, 0, width, 0, y, width, 1);
        for (int x = 0; x < width; x++) {
          int c = row[x];
          int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
          out[y * width + x] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
        }
      }
    } else if (mediaImage != null) {
      Image.Plane plane = mediaImage.getPlanes()[0];
      ByteBuffer buffer = plane.getBuffer();
      int rowStride = plane.getRowStride();
      int pixelStride = plane.getPixelStride();
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // absolute reads: the caller may have consumed the buffer (the analyser's brightness sum)
          out[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
        }
      }
    }
    return out;
  }
}
