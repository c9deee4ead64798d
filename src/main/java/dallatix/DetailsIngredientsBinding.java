/*
 * Binds the ingredients details layout, a LinearLayout root holding one RecyclerView, into typed
 * fields. inflate builds the tree and hands it to bind, which looks up the list and either wraps
 * both views or throws naming the missing id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class DetailsIngredientsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvComponentView;

  public DetailsIngredientsBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvComponentView) {
    this.root = root;
    this.rvComponentView = rvComponentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView below attaches it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsIngredientsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvComponentView;
      RecyclerView rvComponentView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComponentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DetailsIngredientsBinding((LinearLayout) rootView, rvComponentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
