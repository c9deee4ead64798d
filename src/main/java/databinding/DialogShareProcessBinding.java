/*
 * Binds the progress bar and percentage text of the share-progress dialog layout to final fields
 * under a ConstraintLayout root. `inflate` builds the layout and delegates to `bind`. `bind` finds
 * both children in order and throws if either is absent, so every returned instance has both
 * fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

public final class DialogShareProcessBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvPercent;

    public DialogShareProcessBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvPercent) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvPercent = tvPercent;
    }

    @NonNull
    public static DialogShareProcessBinding bind(@NonNull View view) {
        // `progress_bar` is looked up first, then `tv_percent`. `id` is updated before each lookup
        // so the thrown message reports whichever one was not found first.
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            id = R.id.tv_percent;
            AppCompatTextView tvPercent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_percent);
            if (tvPercent != null) {
                return new DialogShareProcessBinding((ConstraintLayout) view, progressBar, tvPercent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogShareProcessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false here and adding the view separately keeps the parent's layout parameters.
        // It also makes `bind` see the inflated root itself rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_share_process, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call, because the field is final.
        return this.rootView;
    }
}
