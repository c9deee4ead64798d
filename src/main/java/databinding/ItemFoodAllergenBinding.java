/*
 * Binds a list-item layout with a LinearLayout root to its RecyclerView and title text. `inflate`
 * builds the layout and calls `bind`. `bind` looks up the RecyclerView first and then the title,
 * throwing with the ID of the first one missing.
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

public final class ItemFoodAllergenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView title;

    public ItemFoodAllergenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static ItemFoodAllergenBinding bind(@NonNull View view) {
        // `id` starts at the RecyclerView's ID and is moved to `tv_title` only after the
        // RecyclerView is found, so the exception names the view that failed.
        int id = R.id.item_food_allergen_rv_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.item_food_allergen_rv_recycler_view);
        if (recyclerView != null) {
            id = R.id.tv_title;
            // The field is named `title` but the ID is `tv_title`. The lookup is limited to this
            // item's root, so other layouts using the same ID do not interfere.
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (title != null) {
                return new ItemFoodAllergenBinding((LinearLayout) view, recyclerView, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemFoodAllergenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the item the parent's layout
        // parameters. `bind` then wraps the item itself rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.item_food_allergen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
