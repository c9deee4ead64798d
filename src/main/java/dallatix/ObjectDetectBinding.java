/*
 * Binds the activity_object_detect layout into typed fields, even though the class name differs
 * from the layout name. The single-argument inflate calls the three-argument form with no parent.
 * That form inflates the tree and passes its root to bind, which finds ten required children,
 * among them containers, images, a progress indicator, a WebView and an ImageScanView, and hands
 * them to the constructor. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id. A child declared in the layout with another widget class
 * fails its cast instead.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obmeren.qr.whiz.widget.ImageScanView;


public final class ObjectDetectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final FrameLayout flUploadPhoto;

  @NonNull
  public final FrameLayout llRetryAgain;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final ImageScanView scanAnimView;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView tryAgainButton;

  @NonNull
  public final WebView webView;

  public ObjectDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView cover, @NonNull FrameLayout flUploadPhoto,
      @NonNull FrameLayout llRetryAgain, @NonNull LinearProgressIndicator loading,
      @NonNull ImageScanView scanAnimView, @NonNull FrameLayout toolBar,
      @NonNull AppCompatTextView tryAgainButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.closeButton = closeButton;
    this.cover = cover;
    this.flUploadPhoto = flUploadPhoto;
    this.llRetryAgain = llRetryAgain;
    this.loading = loading;
    this.scanAnimView = scanAnimView;
    this.toolBar = toolBar;
    this.tryAgainButton = tryAgainButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_object_detect. Every id checked in bind has to exist in that
    // file.
    View root = inflater.inflate(R.layout.activity_object_detect, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from the banner container to the web view. Each one assigns id
   * first, so the exception names the first child that is absent.
   */
  @NonNull
  public static ObjectDetectBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id was not found.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.fl_upload_photo;
      FrameLayout flUploadPhoto = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUploadPhoto == null) {
        break missingId;
      }

      id = R.id.ll_retry_again;
      FrameLayout llRetryAgain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetryAgain == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scan_anim_view;
      // This child is the custom ImageScanView type. The layout must declare that class or a
      // subclass of it for this cast to succeed.
      ImageScanView scanAnimView = (ImageScanView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      AppCompatTextView tryAgainButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The last required child. Only after it is found is the root cast and the binding built.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ObjectDetectBinding((ConstraintLayout) rootView, bannerAdContainer, closeButton,
          cover, flUploadPhoto, llRetryAgain, loading, scanAnimView, toolBar, tryAgainButton,
          webView);
    }
    // Runs only after a break. It converts the recorded id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
