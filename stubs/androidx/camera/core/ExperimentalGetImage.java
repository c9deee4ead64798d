// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks ImageProxy.getImage, as CameraX does. */
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
public @interface ExperimentalGetImage {
}
