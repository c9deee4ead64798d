package nitrous;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import ganglionate.lamergeyer_2;

import juicy.repayable_2;

public class BarcodeScanning {

  @NonNull
  public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
    // Fails fast on null options before looking up the component.
    Preconditions.checkNotNull(
        options, "You must provide a valid BarcodeScannerOptions.");
    return lamergeyer_2.doubleness()
        .covenanter(repayable_2.class)
        .covenanter(options);
  }
}
