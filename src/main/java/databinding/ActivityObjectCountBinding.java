/*
 * Wraps the activity_object_count layout as sixteen typed child fields plus its ConstraintLayout
 * root: a banner container, a bottom row, close, export, share and retry controls, count texts, a
 * scroll view, an ObjectMarkView and an ImageScanView. inflate builds the tree from the layout
 * resource and hands the root to bind. bind resolves every id in a fixed order and either returns
 * a binding or throws for the first id it cannot find. bind, not the constructor, is what checks
 * that each view exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.ImageScanView;
import com.obmeren.qr.whiz.widget.ObjectMarkView;

public final class ActivityObjectCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as FrameLayout; bind casts the found view to it, so changing the layout's tag to
   * another class fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final LinearLayout exportButton;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class under R.id.extraView.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llRetryAgain;

  @NonNull
  public final ObjectMarkView markView;

  @NonNull
  public final AppCompatTextView retryButton;

  @NonNull
  public final ImageScanView scanAnimView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final AppCompatTextView tvCounting;

  @NonNull
  public final AppCompatTextView tvTotalCount;

  public ActivityObjectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView cover, @NonNull LinearLayout exportButton,
      @NonNull View extraView, @NonNull LinearLayout llCount, @NonNull LinearLayout llRetryAgain,
      @NonNull ObjectMarkView markView, @NonNull AppCompatTextView retryButton,
      @NonNull ImageScanView scanAnimView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shareButton, @NonNull AppCompatTextView tvCounting,
      @NonNull AppCompatTextView tvTotalCount) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomLayout = bottomLayout;
    this.clContainer = clContainer;
    this.closeButton = closeButton;
    this.cover = cover;
    this.exportButton = exportButton;
    this.extraView = extraView;
    this.llCount = llCount;
    this.llRetryAgain = llRetryAgain;
    this.markView = markView;
    this.retryButton = retryButton;
    this.scanAnimView = scanAnimView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.tvCounting = tvCounting;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObjectCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObjectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the explicit addView below does that, and bind then runs on
    // root either way. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_object_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObjectCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out past the return, leaving id set to the lookup
    // that failed.
    missingId: {
      id = R.id.banner_ad_container;
      // First lookup. If the banner container is absent, no later id is searched and the error
      // names banner_ad_container.
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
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

      id = R.id.export_button;
      LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      // No cast here because the field is a plain View; a missing view still breaks out like the
      // others.
      id = R.id.extraView;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_retry_again;
      LinearLayout llRetryAgain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRetryAgain == null) {
        break missingId;
      }

      id = R.id.mark_view;
      ObjectMarkView markView = (ObjectMarkView) ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatTextView retryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.scan_anim_view;
      ImageScanView scanAnimView = (ImageScanView) ViewBindings.findChildViewById(rootView, id);
      if (scanAnimView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tv_counting;
      AppCompatTextView tvCounting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounting == null) {
        break missingId;
      }

      // Last lookup; reaching it means all fifteen earlier ids were found.
      id = R.id.tv_total_count;
      AppCompatTextView tvTotalCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after every child was found.
      return new ActivityObjectCountBinding((ConstraintLayout) rootView, bannerAdContainer,
          bottomLayout, clContainer, closeButton, cover, exportButton, extraView, llCount,
          llRetryAgain, markView, retryButton, scanAnimView, scrollView, shareButton, tvCounting,
          tvTotalCount);
    }
    // getResourceName turns the failed id into its full package:id/entry name. For a missing
    // mark_view, the message ends with id/mark_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
