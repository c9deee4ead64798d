/*
 * Binds the item_food_tag_layout_view layout, a ConstraintLayout root holding a single
 * AppCompatTextView, so callers get that text view as tvText without doing their own lookup.
 * inflate creates the tree and calls bind. bind throws a NullPointerException naming
 * item_food_tag_tv_text if that child is absent, and otherwise casts the root and builds the
 * binding.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class ItemFoodTagLayoutViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind resolves this field from the ID item_food_tag_tv_text, not from an ID matching the
     * field name.
     */
    @NonNull
    public final AppCompatTextView tvText;

    public ItemFoodTagLayoutViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFoodTagLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated root, not parent, is returned; parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.item_food_tag_layout_view, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodTagLayoutViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.item_food_tag_tv_text;
            AppCompatTextView tvText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ItemFoodTagLayoutViewBinding((ConstraintLayout) rootView, tvText);
        }
        // With only one lookup, id can only hold item_food_tag_tv_text when this point is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
