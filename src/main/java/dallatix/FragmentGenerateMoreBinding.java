/*
 * Binds a fragment layout with a ConstraintLayout root, an ad container and a RecyclerView.
 * Fields, ids and lookup order match FragmentGenerateMoreBarcodeBinding; only the inflated layout
 * resource differs. Only the three-argument inflate is offered, so callers always pass a parent
 * and the attach flag. The inflated view goes to bind, which resolves the two children and throws
 * on the first one missing.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class FragmentGenerateMoreBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final RecyclerView rvGenerateHomeMore;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentGenerateMoreBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.adViewContainer = relativeLayout;
        this.rvGenerateHomeMore = recyclerView;
    }

    @NonNull
    public static FragmentGenerateMoreBinding bind(@NonNull View view) {
        // The ad container is checked first; when it is missing, the exception names
        // ad_view_container and the RecyclerView lookup is skipped.
        int i = R.id.ad_view_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (relativeLayout != null) {
            i = com.alphamobile.qr.whiz.R.id.rv_generate_home_more;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.alphamobile.qr.whiz.R.id.rv_generate_home_more);
            if (recyclerView != null) {
                // The cast requires the top element of the bound view to be a ConstraintLayout.
                return new FragmentGenerateMoreBinding((ConstraintLayout) view, relativeLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentGenerateMoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true the view is added after inflation, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(com.alphamobile.qr.whiz.R.layout.fragment_generate_more, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
