// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (not served here): the image type
// that nitrous.BarcodeScanner.process takes. Issue 17 gives it the picture its zxing decoder reads.
package com.google.mlkit.vision.common;

public class InputImage {
}
