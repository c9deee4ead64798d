/*
 * Immutable scanner settings, built through the mutable Builder: a bitmask of barcode formats, an
 * optional Executor and an enabled flag. The constructor accepts the parent hook and extras
 * arguments but does not keep them, so equality and hashing depend only on the three stored
 * fields.
 */
package nitrous;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions {
  public final int formats;
  @Nullable public final Executor executor;
  public final boolean enabled;

  public static class Builder {

    public int formats = 0;
    @Nullable public Executor executor;
    public boolean enabled;

    @NonNull
    public BarcodeScannerOptions build() {
      // Builder defaults are formats 0, enabled false and no executor.
      return new BarcodeScannerOptions(formats, enabled, executor, null /* parent */, null /* extras */);
    }

    /** Sets the barcode formats; any further flags are OR-ed into the first one. */
    @NonNull
    public Builder setFormats(int format, @NonNull int... moreFormats) {
      // Example: setFormats(1, 2, 4) sets formats to 7; any earlier formats value is replaced, not
      // merged.
      formats = format;
      if (moreFormats != null) {
        for (int i = 0; i < moreFormats.length; ++i) {
          formats |= moreFormats[i];
        }
      }
      return this;
    }
  }

  public BarcodeScannerOptions(
      int formats,
      boolean enabled,
      Executor executor,
      ScannerHook parent,
      ScannerExtras extras) {
    this.formats = formats;
    this.enabled = enabled;
    this.executor = executor;
  }

  public final int formats() {
    return formats;
  }

  @Nullable
  public final Executor executor() {
    return executor;
  }

  public final boolean enabled() {
    return enabled;
  }

  /**
   * Always null, whatever hook was passed to the constructor.
   */
  @Nullable public final ScannerHook hook() {
    return null;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BarcodeScannerOptions)) {
      return false;
    }
    BarcodeScannerOptions other = (BarcodeScannerOptions) obj;
    // The executor is compared with equals, so two builds that share one Executor are equal.
    return this.formats == other.formats
            && this.enabled == other.enabled
            && Objects.equal(this.executor, other.executor)
            && Objects.equal(null, null);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(formats, enabled, executor, null);
  }
}
