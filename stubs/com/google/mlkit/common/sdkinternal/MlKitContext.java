// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.MlKitContext (not served here): the
// component lookup that nitrous.BarcodeScanning asks for its scanner factory. The one component is
// that factory (juicy.repayable_2), which builds the zxing-backed scanner
// (com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl).
package com.google.mlkit.common.sdkinternal;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import juicy.repayable_2;

public class MlKitContext {
  private static final MlKitContext INSTANCE = new MlKitContext();
  private static final repayable_2 SCANNERS = BarcodeScannerImpl::new;

  @NonNull
  public static MlKitContext getInstance() {
    return INSTANCE;
  }

  @NonNull
  public <T> T get(@NonNull Class<T> type) {
    if (type == repayable_2.class) {
      return type.cast(SCANNERS);
    }
    throw new IllegalStateException("No ML Kit component registered for " + type.getName());
  }
}
