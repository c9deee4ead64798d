// Stand-in for ML Kit's internal barcode-scanner factory (it has no public name): what
// MlKitContext hands nitrous.BarcodeScanning for building a scanner from its options.
package juicy;

import androidx.annotation.NonNull;

import nitrous.BarcodeScanner;
import nitrous.BarcodeScannerOptions;

public interface repayable_2 {
  @NonNull
  BarcodeScanner covenanter(@NonNull BarcodeScannerOptions options);
}
