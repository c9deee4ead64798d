/*
 * Binds a fragment layout whose ConstraintLayout root holds an ad container and a RecyclerView,
 * exposing both as fields. inflate builds the tree from the layout resource without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind looks up the two children in order
 * and throws, naming whichever is missing first.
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


public final class FragmentGenerateMoreBarcodeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout adViewContainer;

    @NonNull
    public final RecyclerView rvGenerateHomeMore;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentGenerateMoreBarcodeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.adViewContainer = relativeLayout;
        this.rvGenerateHomeMore = recyclerView;
    }

    @NonNull
    public static FragmentGenerateMoreBarcodeBinding bind(@NonNull View view) {
        // i tracks the id being looked up so the exception reports the missing child. If the ad
        // container is absent, the RecyclerView is never checked.
        int i = R.id.ad_view_container;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (relativeLayout != null) {
            // The fully qualified R is the same class as the imported R, so the ids are identical.
            i = com.alphamobile.qr.whiz.R.id.rv_generate_home_more;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.alphamobile.qr.whiz.R.id.rv_generate_home_more);
            if (recyclerView != null) {
                return new FragmentGenerateMoreBarcodeBinding((ConstraintLayout) view, relativeLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentGenerateMoreBarcodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attach false keeps the returned view as the layout's own root rather than
        // the parent. A true z with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(com.alphamobile.qr.whiz.R.layout.fragment_generate_more_barcode, viewGroup, false);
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
