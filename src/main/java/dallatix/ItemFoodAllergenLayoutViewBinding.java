/*
 * Binds one food allergen item layout, a ConstraintLayout root holding a single text view, into
 * typed fields. inflate creates the tree and calls bind, which looks up the text view and either
 * returns the binding or throws naming the missing id.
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

public final class ItemFoodAllergenLayoutViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView itemFoodAllergenTvText;

  public ItemFoodAllergenLayoutViewBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView itemFoodAllergenTvText) {
    this.root = root;
    this.itemFoodAllergenTvText = itemFoodAllergenTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFoodAllergenLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below runs only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_food_allergen_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodAllergenLayoutViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Breaking out skips the return below, so the throw is reached only when the text view is
    // absent.
    missingId: {
      id = R.id.item_food_allergen_tv_text;
      AppCompatTextView itemFoodAllergenTvText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemFoodAllergenTvText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemFoodAllergenLayoutViewBinding((ConstraintLayout) rootView,
          itemFoodAllergenTvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
