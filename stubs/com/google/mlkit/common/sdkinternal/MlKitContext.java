// Stand-in for ML Kit's com.google.mlkit.common.sdkinternal.MlKitContext (not served here): the
// component lookup that nitrous.BarcodeScanning asks for its scanner factory. No component is
// registered until issue 17 joins its zxing scanner.
package com.google.mlkit.common.sdkinternal;

import androidx.annotation.NonNull;

public class MlKitContext {
  private static final MlKitContext INSTANCE = new MlKitContext();

  @NonNull
  public static MlKitContext getInstance() {
    return INSTANCE;
  }

  @NonNull
  public <T> T get(@NonNull Class<T> type) {
    throw new IllegalStateException("No ML Kit component registered for " + type.getName());
  }
}
