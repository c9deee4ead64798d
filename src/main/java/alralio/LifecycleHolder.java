/*
 * Lifecycle owner that exposes its LifecycleRegistry, so callers can move its state directly.
 */
package alralio;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LifecycleHolder extends LifecycleOwner {

    @NonNull
    LifecycleRegistry getLifecycle();
}
