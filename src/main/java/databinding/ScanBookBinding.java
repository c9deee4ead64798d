/*
 * Binds the scan-book layout to typed references: its root LinearLayout, the editions container,
 * the details RecyclerView and the other-editions text view. Both inflate overloads end in bind,
 * which looks the three children up in turn. bind fails with the name of the first id it cannot
 * find. The one-argument overload inflates with no parent and never attaches.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

/**
 * Binding for fragment_scan_book: the book details list and the other editions line.
 */
public final class ScanBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout editionsContainer;

  @NonNull
  public final RecyclerView moreInfoRecycler;

  @NonNull
  public final AppCompatTextView tvOtherEditions;

  public ScanBookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout editionsContainer, @NonNull RecyclerView moreInfoRecycler, @NonNull AppCompatTextView tvOtherEditions) {
    this.rootView = rootView;
    this.editionsContainer = editionsContainer;
    this.moreInfoRecycler = moreInfoRecycler;
    this.tvOtherEditions = tvOtherEditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the row itself as what bind receives. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_scan_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBookBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that failed,
    // so the code after the block reports exactly that view. For example, if more_info_recycler is
    // absent, id equals R.id.more_info_recycler when the throw runs.
    missingId: {
      id = R.id.editions_container;
      LinearLayout editionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editionsContainer == null) {
        break missingId;
      }

      id = R.id.more_info_recycler;
      RecyclerView moreInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoRecycler == null) {
        break missingId;
      }

      id = R.id.tv_other_editions;
      AppCompatTextView tvOtherEditions = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherEditions == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ScanBookBinding((LinearLayout) rootView, editionsContainer, moreInfoRecycler, tvOtherEditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
