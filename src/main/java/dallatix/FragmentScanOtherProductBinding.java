/*
 * Exposes the views of the fragment_scan_other_product layout as non-null fields: a nested
 * LinearLayout and two RecyclerViews under a LinearLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up ll_product_overview, more_info_recycler and
 * overview_recycler_view in that order, then constructs the binding or throws NullPointerException
 * naming the first id not found.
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

public final class FragmentScanOtherProductBinding implements ViewBinding {
  /**
   * Root as passed to bind and cast to LinearLayout there; a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llProductOverview;

  @NonNull
  public final RecyclerView moreInfoRecycler;

  @NonNull
  public final RecyclerView overviewRecyclerView;

  public FragmentScanOtherProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProductOverview, @NonNull RecyclerView moreInfoRecycler,
      @NonNull RecyclerView overviewRecyclerView) {
    this.rootView = rootView;
    this.llProductOverview = llProductOverview;
    this.moreInfoRecycler = moreInfoRecycler;
    this.overviewRecyclerView = overviewRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root and parent only lends
    // layout params. Attaching happens next when asked for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan_other_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanOtherProductBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_ll_product_overview =  R.id.ll_product_overview;
    // A null lookup records its id and breaks out. The block returns only when all three views are
    // found.
    Update_R_id_ll_product_overview: {
      LinearLayout llProductOverview = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_product_overview);
      if (llProductOverview == null) {
        break Update_R_id_ll_product_overview;
      }

      int R_id_more_info_recycler =  R.id.more_info_recycler;
      RecyclerView moreInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.more_info_recycler);
      if (moreInfoRecycler == null) {
        // Example: ll_product_overview is found but more_info_recycler is missing, so the message
        // names more_info_recycler and overview_recycler_view is not looked up.
        R_id_ll_product_overview =  R_id_more_info_recycler;
        break Update_R_id_ll_product_overview;
      }

      int R_id_overview_recycler_view =  R.id.overview_recycler_view;
      RecyclerView overviewRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.overview_recycler_view);
      if (overviewRecyclerView == null) {
        R_id_ll_product_overview =  R_id_overview_recycler_view;
        break Update_R_id_ll_product_overview;
      }

      return new FragmentScanOtherProductBinding((LinearLayout) rootView, llProductOverview,
          moreInfoRecycler, overviewRecyclerView);
    }
    String resourceName = rootView.getResources().getResourceName(R_id_ll_product_overview);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
