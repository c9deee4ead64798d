/*
 * Exposes the two AppCompatTextViews of the item_product_more_info layout under a LinearLayout
 * root. The three-argument inflate builds the layout, optionally adds it to parent, and passes the
 * root to bind. bind finds tv_sub_title, then tv_title, and constructs the binding or throws
 * NullPointerException naming the first missing id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ItemProductMoreInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemProductMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which keeps the layout root as the result. Attaching happens next and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMoreInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_tv_sub_title =  R.id.tv_sub_title;
    // If tv_sub_title is missing, the id keeps its initial value and is reported. If only tv_title
    // is missing, R.id.tv_title is reported instead.
    Update_R_id_tv_sub_title: {
      AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (tvSubTitle == null) {
        break Update_R_id_tv_sub_title;
      }

      int R_id_tv_title =  R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        R_id_tv_sub_title =  R_id_tv_title;
        break Update_R_id_tv_sub_title;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a root of
      // another type.
      return new ItemProductMoreInfoBinding((LinearLayout) rootView, tvSubTitle, tvTitle);
    }
    String resourceName = rootView.getResources().getResourceName(R_id_tv_sub_title);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
