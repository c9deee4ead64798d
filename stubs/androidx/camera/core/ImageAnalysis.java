// Stand-in for CameraX (androidx.camera, a camera device, not rebuilt): see ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

/**
 * The analysis use case. While it is bound and its lifecycle is started, it feeds its analyzer
 * frames made from the picture that the system property {@value #PICTURE_PROPERTY} names (a file
 * path; with none set the camera sees nothing and no frame comes), about 30 a second, on the
 * analyzer's executor. As in CameraX, the next frame comes only after the analyzer has closed the
 * last one (STRATEGY_KEEP_ONLY_LATEST). The picture is read again whenever the setting or the file
 * changes. Frames are what a camera would see: the app's analyser skips frames with more than 5 %
 * blown out (luma 250 and up) or crushed to black (5 and below), see exposure.ExposureStats, so a
 * picture of a code should show it on paper as photographed (grey-white paper, dark ink), not in
 * pure black and white over most of the frame.
 */
public final class ImageAnalysis extends UseCase {
  public static final String PICTURE_PROPERTY = "qrwhiz.camera.picture";
  public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
  public static final int STRATEGY_BLOCK_PRODUCER = 1;
  private static final long FRAME_INTERVAL_MS = 33;

  /** Receives the frames; each must be closed to get the next. */
  public interface Analyzer {
    void analyze(@NonNull ImageProxy image);
  }

  private final int targetRotation;
  private final int backpressureStrategy;
  private final Object lock = new Object();
  @Nullable private Analyzer analyzer;
  @Nullable private Executor executor;
  @Nullable private Thread feeder;
  private boolean frameOpen;
  @Nullable private String picturePath;
  private long pictureModified;
  @Nullable private PictureFrame picture;

  private ImageAnalysis(int targetRotation, int backpressureStrategy) {
    this.targetRotation = targetRotation;
    this.backpressureStrategy = backpressureStrategy;
  }

  public int getTargetRotation() {
    return targetRotation;
  }

  public int getBackpressureStrategy() {
    return backpressureStrategy;
  }

  public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
    synchronized (lock) {
      this.executor = executor;
      this.analyzer = analyzer;
    }
  }

  public void clearAnalyzer() {
    synchronized (lock) {
      this.executor = null;
      this.analyzer = null;
    }
  }

  @Override
  public void onBind(@NonNull LifecycleOwner owner) {
    super.onBind(owner);
    synchronized (lock) {
      if (feeder == null) {
        Thread thread = new Thread(this::feed, "camera-stand-in-analysis");
        thread.setDaemon(true);
        feeder = thread;
        thread.start();
      }
    }
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    Thread thread;
    synchronized (lock) {
      thread = feeder;
      feeder = null;
    }
    if (thread != null) {
      thread.interrupt();
    }
  }

  private void feed() {
    Thread self = Thread.currentThread();
    try {
      while (true) {
        Thread.sleep(FRAME_INTERVAL_MS);
        LifecycleOwner owner = boundOwner();
        Executor target;
        Analyzer receiver;
        synchronized (lock) {
          if (feeder != self) {
            return;
          }
          target = executor;
          receiver = analyzer;
          // The backpressure strategy is never read: every strategy waits for the open frame to
          // close. CameraX with STRATEGY_BLOCK_PRODUCER may queue further frames, up to the image
          // queue depth.
          if (frameOpen || target == null || receiver == null || owner == null
              || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            continue;
          }
        }
        PictureFrame frame = currentPicture();
        if (frame == null) {
          continue;
        }
        synchronized (lock) {
          frameOpen = true;
        }
        // Rotation is always 0 here, whatever the target rotation; CameraX reports the turn from
        // the sensor to the target orientation.
        ImageProxy proxy = frame.newProxy(System.nanoTime(), 0, () -> {
          synchronized (lock) {
            frameOpen = false;
          }
        });
        try {
          target.execute(() -> receiver.analyze(proxy));
        } catch (RuntimeException rejected) {
          // the analyzer's executor is shut down: the frame is dropped
          proxy.close();
        }
      }
    } catch (InterruptedException stopped) {
      // unbound
    }
  }

  @Nullable
  private PictureFrame currentPicture() {
    String path = System.getProperty(PICTURE_PROPERTY);
    if (path == null || path.isEmpty()) {
      picture = null;
      picturePath = null;
      return null;
    }
    long modified = new java.io.File(path).lastModified();
    if (!path.equals(picturePath) || modified != pictureModified) {
      picturePath = path;
      pictureModified = modified;
      picture = PictureFrame.load(path);
    }
    return picture;
  }

  public static final class Builder {
    private int targetRotation;
    private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

    @NonNull
    public Builder setTargetRotation(int rotation) {
      this.targetRotation = rotation;
      return this;
    }

    @NonNull
    public Builder setBackpressureStrategy(int strategy) {
      this.backpressureStrategy = strategy;
      return this;
    }

    @NonNull
    public ImageAnalysis build() {
      return new ImageAnalysis(targetRotation, backpressureStrategy);
    }
  }
}
