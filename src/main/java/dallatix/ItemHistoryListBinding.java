/*
 * Binds the item_history_list layout, whose views show one history entry. inflate creates the tree
 * and bind gathers ten required children, among them image holders, a checkbox, three text views
 * and a divider view, into final fields. bind checks the children in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException with that child's resource name.
 * Because every field is required, a returned binding never holds a null view.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class ItemHistoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout batchCodeImage;

  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final FrameLayout flQrHistoryImg2;

  /**
   * A separate child found by id, not the root. Unlike the rootLayout fields in other bindings, it
   * does not reuse rootView.
   */
  @NonNull
  public final ConstraintLayout itemHistoryView;

  @NonNull
  public final ShapeableImageView itemQrHistoryIvImg;

  @NonNull
  public final ImageFilterView itemQrHistoryIvImg2;

  @NonNull
  public final AppCompatTextView tvBatchScanCount;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  public ItemHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout batchCodeImage, @NonNull AppCompatImageView checkbox,
      @NonNull FrameLayout flQrHistoryImg2, @NonNull ConstraintLayout itemHistoryView,
      @NonNull ShapeableImageView itemQrHistoryIvImg,
      @NonNull ImageFilterView itemQrHistoryIvImg2, @NonNull AppCompatTextView tvBatchScanCount,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.batchCodeImage = batchCodeImage;
    this.checkbox = checkbox;
    this.flQrHistoryImg2 = flQrHistoryImg2;
    this.itemHistoryView = itemHistoryView;
    this.itemQrHistoryIvImg = itemQrHistoryIvImg;
    this.itemQrHistoryIvImg2 = itemQrHistoryIvImg2;
    this.tvBatchScanCount = tvBatchScanCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached. It is added to parent below only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so the failure message matches the child that was missing. A
   * cast fails with a ClassCastException if the layout declares a different widget class for an
   * id.
   */
  @NonNull
  public static ItemHistoryListBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id was not found.
    int id;
    missingId: {
      id = R.id.batch_code_image;
      FrameLayout batchCodeImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (batchCodeImage == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatImageView checkbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.fl_qr_history_img_2;
      FrameLayout flQrHistoryImg2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flQrHistoryImg2 == null) {
        break missingId;
      }

      id = R.id.item_history_view;
      ConstraintLayout itemHistoryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryView == null) {
        break missingId;
      }

      id = R.id.item_qr_history_iv_img;
      // The two history image fields use different widget classes. These casts must match the
      // classes declared in the layout.
      ShapeableImageView itemQrHistoryIvImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemQrHistoryIvImg == null) {
        break missingId;
      }

      id = R.id.item_qr_history_iv_img_2;
      ImageFilterView itemQrHistoryIvImg2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (itemQrHistoryIvImg2 == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_count;
      AppCompatTextView tvBatchScanCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanCount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Kept as a plain View with no cast, so any widget class works here as long as the id is
      // present.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemHistoryListBinding((ConstraintLayout) rootView, batchCodeImage, checkbox,
          flQrHistoryImg2, itemHistoryView, itemQrHistoryIvImg, itemQrHistoryIvImg2,
          tvBatchScanCount, tvSubtitle, tvTitle, viewLine);
    }
    // Reached only through a break. It resolves the id set just before that lookup into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
