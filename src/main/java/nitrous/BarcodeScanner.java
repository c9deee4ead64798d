/*
 * Barcode detector contract: process hands back a Task that completes with the barcodes found in
 * an image, and close releases the scanner.
 */
package nitrous;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import java.util.List;

public interface BarcodeScanner
    extends Detector<List<Barcode>>, OptionalModuleApi {

  @NonNull
  Task<List<Barcode>> process(@NonNull InputImage image);

  /**
   * Marked for ON_DESTROY so a Lifecycle this scanner observes closes it automatically.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
