/*
 * Binds the item_home_tab layout, a FrameLayout root holding one AppCompatTextView, through
 * inflate or bind; bind throws NullPointerException naming the id when the text view is absent.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ItemHomeTabBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHomeTab;

  public ItemHomeTabBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvHomeTab) {
    this.rootView = rootView;
    this.tvHomeTab = tvHomeTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view stays the FrameLayout root. The attachToParent flag is
    // applied afterwards through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only one child is required, so the labeled block either returns or breaks straight to the
    // throw.
    missingId: {
      id = R.id.tvHomeTab;
      AppCompatTextView tvHomeTab =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a FrameLayout.
      return new ItemHomeTabBinding((FrameLayout) rootView, tvHomeTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
