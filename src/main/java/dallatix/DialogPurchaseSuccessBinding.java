/*
 * Wraps the dialog_purchase_success layout: inflate builds the tree and bind collects the required
 * children into final fields. Only the three-argument inflate exists here, so callers always
 * choose the parent and whether to attach. A child that is not found ends binding with a
 * NullPointerException naming its id, and a child of the wrong type fails its cast.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


/**
 * Holds the views of dialog_purchase_success.
 */
public final class DialogPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogPurchaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported one, so the layout and ids resolve
    // exactly as in the other lookups.
    View root = inflater.inflate(com.alphamobile.qr.whiz.R.layout.dialog_purchase_success, parent, false);
    if (attachToParent) {
      // Attaches only after inflating with attachToRoot false, so the binding's root is always the
      // dialog's own root view. parent must not be null when the flag is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so the code after the labelled block can report
   * exactly which child was absent.
   */
  @NonNull
  public static DialogPurchaseSuccessBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id was not found.
    int id;
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.alphamobile.qr.whiz.R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.alphamobile.qr.whiz.R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.alphamobile.qr.whiz.R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.alphamobile.qr.whiz.R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPurchaseSuccessBinding((ConstraintLayout) rootView, confirmButton, ivClose,
          ivLogo, tvDesc, tvTitle);
    }
    // Runs only when a lookup broke out of the block. It resolves the last assigned id to its
    // resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
