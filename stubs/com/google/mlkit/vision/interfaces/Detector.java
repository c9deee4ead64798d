// Stand-in for ML Kit's com.google.mlkit.vision.interfaces.Detector (not served here): the API type
// that nitrous.BarcodeScanner extends. Issue 17 joins the scanner to its zxing decoder.
package com.google.mlkit.vision.interfaces;

import androidx.lifecycle.LifecycleObserver;

import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {
  @Override
  void close();
}
