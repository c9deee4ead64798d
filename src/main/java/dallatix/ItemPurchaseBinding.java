/*
 * Binds the item_purchase layout: inflate creates the tree and bind collects three required text
 * views for price, rule and time. The root appears twice, as rootView and as rootLayout. A missing
 * text view ends binding with a NullPointerException naming its id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView itemPurchaseTvPrice;

  @NonNull
  public final AppCompatTextView itemPurchaseTvRule;

  @NonNull
  public final AppCompatTextView itemPurchaseTvTime;

  public ItemPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView itemPurchaseTvPrice,
      @NonNull AppCompatTextView itemPurchaseTvRule, @NonNull AppCompatTextView itemPurchaseTvTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.itemPurchaseTvPrice = itemPurchaseTvPrice;
    this.itemPurchaseTvRule = itemPurchaseTvRule;
    this.itemPurchaseTvTime = itemPurchaseTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the item's own root. It is attached to a
    // non-null parent only when the flag asks for it.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id was not found.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // a ClassCastException at once. No break can happen before id is set, so the error path
      // always has an id to report.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.item_purchase_tv_price;
      AppCompatTextView itemPurchaseTvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseTvPrice == null) {
        break missingId;
      }

      id = R.id.item_purchase_tv_rule;
      AppCompatTextView itemPurchaseTvRule = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseTvRule == null) {
        break missingId;
      }

      id = R.id.item_purchase_tv_time;
      AppCompatTextView itemPurchaseTvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseTvTime == null) {
        break missingId;
      }

      return new ItemPurchaseBinding((ConstraintLayout) rootView, rootLayout, itemPurchaseTvPrice,
          itemPurchaseTvRule, itemPurchaseTvTime);
    }
    // Names the first text view that was not found, using the id recorded just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
