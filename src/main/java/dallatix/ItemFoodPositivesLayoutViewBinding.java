/*
 * Binds one row layout to typed fields: two AppCompatImageView children, a CustomOvalView, three
 * AppCompatTextView labels and a plain View, under a ConstraintLayout root. inflate builds
 * R.layout.item_food_positives_layout_view and passes its root to bind. bind resolves the seven
 * children in order and constructs the binding only when all are present; otherwise it throws and
 * names the first missing id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.CustomOvalView;

public final class ItemFoodPositivesLayoutViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final CustomOvalView ovalView;

    @NonNull
    public final AppCompatTextView tvGrams;

    @NonNull
    public final AppCompatTextView tvId;

    /**
     * Found under item_food_positives_view. Unlike its siblings, the field name does not repeat
     * the id's ending.
     */
    @NonNull
    public final AppCompatImageView positivesView;

    @NonNull
    public final AppCompatTextView tvDesc;

    /**
     * Kept as a plain View, so any view type placed under view_line satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    public ItemFoodPositivesLayoutViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull CustomOvalView ovalView,
            @NonNull AppCompatTextView tvGrams, @NonNull AppCompatTextView tvId,
            @NonNull AppCompatImageView positivesView, @NonNull AppCompatTextView tvDesc,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ovalView = ovalView;
        this.tvGrams = tvGrams;
        this.tvId = tvId;
        this.positivesView = positivesView;
        this.tvDesc = tvDesc;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFoodPositivesLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply the parent's layout
        // params while keeping the root detached. The following lines attach it only on request,
        // and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_food_positives_layout_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodPositivesLayoutViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break leaves id at the failing lookup. For example, if tv_desc is absent, the five
        // prefixed lookups pass and the message names tv_desc.
        missingId: {
            id = R.id.item_food_positives_iv_icon;
            // A child found under the id but of another type throws ClassCastException here.
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.item_food_positives_oval_view;
            CustomOvalView ovalView = (CustomOvalView) ViewBindings.findChildViewById(rootView, id);
            if (ovalView == null) {
                break missingId;
            }

            id = R.id.item_food_positives_tv_grams;
            AppCompatTextView tvGrams = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGrams == null) {
                break missingId;
            }

            id = R.id.item_food_positives_tv_id;
            AppCompatTextView tvId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.item_food_positives_view;
            AppCompatImageView positivesView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (positivesView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.view_line;
            // No cast, matching the View-typed field, so this lookup fails only when the id is
            // absent.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found, so a non-ConstraintLayout
            // root throws ClassCastException here.
            return new ItemFoodPositivesLayoutViewBinding((ConstraintLayout) rootView, ivIcon, ovalView,
                    tvGrams, tvId, positivesView, tvDesc, viewLine);
        }
        // The numeric id is turned into its resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
