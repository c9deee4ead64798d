// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
  public static final int FLAG_AF = 1;
  public static final int FLAG_AE = 1 << 1;
  public static final int FLAG_AWB = 1 << 2;

  private final List<MeteringPoint> afPoints;
  private final List<MeteringPoint> aePoints;
  private final List<MeteringPoint> awbPoints;
  private final long autoCancelDurationMillis;

  private FocusMeteringAction(Builder builder) {
    afPoints = Collections.unmodifiableList(new ArrayList<>(builder.af));
    aePoints = Collections.unmodifiableList(new ArrayList<>(builder.ae));
    awbPoints = Collections.unmodifiableList(new ArrayList<>(builder.awb));
    autoCancelDurationMillis = builder.autoCancelMillis;
  }

  @NonNull public List<MeteringPoint> getMeteringPointsAf() { return afPoints; }
  @NonNull public List<MeteringPoint> getMeteringPointsAe() { return aePoints; }
  @NonNull public List<MeteringPoint> getMeteringPointsAwb() { return awbPoints; }
  public long getAutoCancelDurationInMillis() { return autoCancelDurationMillis; }

  public static class Builder {
    final List<MeteringPoint> af = new ArrayList<>();
    final List<MeteringPoint> ae = new ArrayList<>();
    final List<MeteringPoint> awb = new ArrayList<>();
    long autoCancelMillis = 5000;

    public Builder(@NonNull MeteringPoint point, int flags) {
      addPoint(point, flags);
    }

    @NonNull
    public Builder addPoint(@NonNull MeteringPoint point, int flags) {
      // Flags are not checked here, so a mode with no AF, AE or AWB bit (such as 0) leaves the
      // point in no list; CameraX's Builder throws IllegalArgumentException for such a mode.
      if ((flags & FLAG_AF) != 0) af.add(point);
      if ((flags & FLAG_AE) != 0) ae.add(point);
      if ((flags & FLAG_AWB) != 0) awb.add(point);
      return this;
    }

    @NonNull
    public Builder setAutoCancelDuration(long duration, @NonNull TimeUnit timeUnit) {
      autoCancelMillis = timeUnit.toMillis(duration);
      return this;
    }

    @NonNull
    public FocusMeteringAction build() {
      return new FocusMeteringAction(this);
    }
  }
}
