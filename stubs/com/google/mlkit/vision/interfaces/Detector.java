// Stand-in for ML Kit's com.google.mlkit.vision.interfaces.Detector (not served here): the API type
// that nitrous.BarcodeScanner extends, with its bitmap entry point; the scanner behind it
// (com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl) decodes with zxing.
package com.google.mlkit.vision.interfaces;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {
  int TYPE_BARCODE_SCANNING = 1;

  @NonNull
  Task<DetectionResultT> process(@NonNull Bitmap bitmap, int rotationDegrees);

  int getDetectorType();

  @Override
  void close();
}
