/*
 * Binds the layout_code_nutri_score layout: a LinearLayout root with a plain indicator view, an
 * AppCompatImageView and two AppCompatTextViews. inflate builds the tree and hands its root to
 * bind. bind resolves the four children by ID and throws a NullPointerException naming the first
 * missing one. Otherwise it casts the root and stores every view in a final field.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class LayoutCodeNutriScoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Kept as plain View, so indicator_view may be any view class, and bind takes it without a
     * cast.
     */
    @NonNull
    public final View indicatorView;

    @NonNull
    public final AppCompatImageView ivGrade;

    @NonNull
    public final AppCompatTextView tvScore;

    @NonNull
    public final AppCompatTextView tvScoreValue;

    /**
     * Stores the arguments as given. tvScore and tvScoreValue share a type, so passing them
     * swapped compiles but crosses the two fields.
     */
    public LayoutCodeNutriScoreBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView,
                                       @NonNull AppCompatImageView ivGrade,
                                       @NonNull AppCompatTextView tvScore,
                                       @NonNull AppCompatTextView tvScoreValue) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.ivGrade = ivGrade;
        this.tvScore = tvScore;
        this.tvScoreValue = tvScoreValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCodeNutriScoreBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the LinearLayout root itself for bind to cast; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.layout_code_nutri_score, parent, false);
        // A true attachToParent requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCodeNutriScoreBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This ID is checked first, so if indicator_view and tv_score are both absent, the
            // message names indicator_view only.
            id = R.id.indicator_view;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.ivGrade;
            AppCompatImageView ivGrade = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGrade == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView tvScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_score_value;
            AppCompatTextView tvScoreValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScoreValue == null) {
                break missingId;
            }

            // Reached after all four lookups pass. A root that is not a LinearLayout then throws
            // ClassCastException.
            return new LayoutCodeNutriScoreBinding((LinearLayout) rootView, indicatorView, ivGrade,
                    tvScore, tvScoreValue);
        }
        // Turns the failed ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
