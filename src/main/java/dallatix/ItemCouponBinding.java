/*
 * Binds the item_coupon layout, exposing a Guideline, a ShapeableImageView and three text views
 * beneath a ConstraintLayout root. Instances come from inflate, which inflates the layout and may
 * attach it before calling bind, or from calling bind directly on an inflated view. bind requires
 * all five children, checks them in a fixed order and raises a NullPointerException naming the
 * first one it cannot find.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCouponBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a field even though a Guideline draws nothing; bind still requires it, so a layout
   * without it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView ivPlatformIcon;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvDiscountDesc;

  @NonNull
  public final AppCompatTextView tvGetCoupon;

  public ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivPlatformIcon, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvDiscountDesc, @NonNull AppCompatTextView tvGetCoupon) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivPlatformIcon = ivPlatformIcon;
    this.tvDiscount = tvDiscount;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvGetCoupon = tvGetCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false gives the root layout params from parent
    // while still returning the root itself. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order: guideline, ivPlatformIcon, tvDiscount, tvDiscountDesc,
    // tvGetCoupon. If tvDiscount and tvGetCoupon are both absent, the message names tvDiscount,
    // because it is checked first.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivPlatformIcon;
      ShapeableImageView ivPlatformIcon =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformIcon == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountDesc;
      AppCompatTextView tvDiscountDesc =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tvGetCoupon;
      AppCompatTextView tvGetCoupon =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      return new ItemCouponBinding((ConstraintLayout) rootView, guideline, ivPlatformIcon,
          tvDiscount, tvDiscountDesc, tvGetCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
