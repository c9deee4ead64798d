/*
 * Keeps typed references to the views of the activity_details_result layout, so callers can reach
 * them without doing their own lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up eight child views by id in a fixed
 * order. It either builds the instance with all of them or throws, so a returned instance never
 * holds a null view. getRoot hands back the same view that was passed to bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.ProductImageView;

public final class ActivityDetailsResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final FrameLayout productImageContainer;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView titleHead;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProductImageView productImageView;

  @NonNull
  public final AppCompatTextView productNameText;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one is non-null.
   */
  public ActivityDetailsResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout topBar, @NonNull FrameLayout detailContainer,
      @NonNull FrameLayout productImageContainer, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView titleHead, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProductImageView productImageView, @NonNull AppCompatTextView productNameText) {
    this.root = root;
    this.topBar = topBar;
    this.detailContainer = detailContainer;
    this.productImageContainer = productImageContainer;
    this.closeButton = closeButton;
    this.titleHead = titleHead;
    this.nestedScrollView = nestedScrollView;
    this.productImageView = productImageView;
    this.productNameText = productNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDetailsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that attaching happens only through the addView below, while a non-null
    // parent still shapes the root's layout params. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_details_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that was not found.
    int id;
    // Leaving the block early reports the id of the first view that is missing.
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.flDetailContainer;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.fl_product_image;
      FrameLayout productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title_head;
      AppCompatImageView titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      ProductImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; rootView itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ActivityDetailsResultBinding((ConstraintLayout) rootView, topBar, detailContainer,
          productImageContainer, closeButton, titleHead, nestedScrollView, productImageView,
          productNameText);
    }
    // Example: if clTopBar and flDetailContainer are found but fl_product_image is not, id still
    // holds R.id.fl_product_image and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
