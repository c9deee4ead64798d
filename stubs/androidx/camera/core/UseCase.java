// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/** A use case bound to the stand-in camera by ProcessCameraProvider.bindToLifecycle. */
public abstract class UseCase {
  @Nullable private LifecycleOwner owner;

  /** Called by the camera provider when the use case is bound to a lifecycle. */
  public void onBind(@NonNull LifecycleOwner owner) {
    this.owner = owner;
  }

  /** Called by the camera provider when the use case is unbound. */
  public void onUnbind() {
    this.owner = null;
  }

  @Nullable
  protected LifecycleOwner boundOwner() {
    return owner;
  }
}
