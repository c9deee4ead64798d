package alralio;

import androidx.annotation.NonNull;

/**
 * Deprecated. Implementations must return a non-null lifecycle.
 */
@Deprecated
public interface LifecycleHolder extends LifecycleProvider {

    @NonNull
    androidx.lifecycle.chypre_2 getLifecycle();
}
