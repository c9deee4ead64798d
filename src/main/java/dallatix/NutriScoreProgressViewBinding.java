/*
 * Binds the nutri_score_progress_view layout, a ConstraintLayout root with two AppCompatImageView
 * children, bgScoreView and ivPointer. inflate creates the tree and calls bind. bind finds
 * bg_score_view and then iv_pointer and throws a NullPointerException naming the first one not
 * found. Otherwise it casts the root and builds the binding.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class NutriScoreProgressViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgScoreView;

    @NonNull
    public final AppCompatImageView ivPointer;

    /**
     * Both child parameters share one type, so passing them in swapped order compiles yet binds
     * each field to the other view.
     */
    public NutriScoreProgressViewBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatImageView bgScoreView,
                                         @NonNull AppCompatImageView ivPointer) {
        this.rootView = rootView;
        this.bgScoreView = bgScoreView;
        this.ivPointer = ivPointer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NutriScoreProgressViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated ConstraintLayout is returned rather than parent; parent
        // only provides layout params.
        View root = inflater.inflate(R.layout.nutri_score_progress_view, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NutriScoreProgressViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.bg_score_view;
            AppCompatImageView bgScoreView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgScoreView == null) {
                break missingId;
            }

            // Reached only after bg_score_view was found. If iv_pointer is absent, id stays at
            // R.id.iv_pointer for the message.
            id = R.id.iv_pointer;
            AppCompatImageView ivPointer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPointer == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only once both children exist; another
            // root class throws ClassCastException.
            return new NutriScoreProgressViewBinding((ConstraintLayout) rootView, bgScoreView,
                    ivPointer);
        }
        // Converts the failed ID into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
