/*
 * Holds typed references to a screen layout whose ConstraintLayout root contains a close image
 * button and a RecyclerView. An instance comes either from inflate, which builds the layout from
 * its resource and then delegates to bind, or from bind on a view already inflated. bind looks up
 * each required child and fails fast if any is absent, so when bind returns, each field refers to
 * a found view.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class ActivityMultiScanListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityMultiScanListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.closeButton = appCompatImageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityMultiScanListBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception below names the first
        // child that was not found.
        int i = R.id.close_button;
        // findChildViewById searches only below the given view, not the view itself.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.close_button);
        if (appCompatImageView != null) {
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                // Casting the root throws ClassCastException if the layout's top element is not a
                // ConstraintLayout.
                return new ActivityMultiScanListBinding((ConstraintLayout) view, appCompatImageView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMultiScanListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means layout params declared on the layout's root element are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMultiScanListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_multi_scan_list, viewGroup, false);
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
