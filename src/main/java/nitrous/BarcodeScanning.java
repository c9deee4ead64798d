/*
 * Entry point that checks the options and obtains a scanner from the repayable_2 component held by
 * the ML Kit context.
 */
package nitrous;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import juicy.repayable_2;

public class BarcodeScanning {

  @NonNull
  public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
    // Null options throw NullPointerException with this message.
    Preconditions.checkNotNull(
        options, "You must provide a valid BarcodeScannerOptions.");
    return MlKitContext.getInstance()
        .get(repayable_2.class)
        .covenanter(options);
  }
}
