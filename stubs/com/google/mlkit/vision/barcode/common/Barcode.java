// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (not served here): the result
// type of nitrous.BarcodeScanner. Issue 17 fills it from its zxing decoder.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
}
