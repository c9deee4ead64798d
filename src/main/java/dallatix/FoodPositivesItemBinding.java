/*
 * Binds the item_food_positives layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds the recycler view and the title text view by ID and stores them with
 * the root. The fields are final, so each instance keeps the same views for its lifetime, and
 * callers reach the whole row through getRoot.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class FoodPositivesItemBinding implements ViewBinding {

    @NonNull
    public final RecyclerView positivesRecyclerView;

    @NonNull
    public final AppCompatTextView positivesTitle;

    @NonNull
    public final ConstraintLayout rootView;

    public FoodPositivesItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.positivesRecyclerView = recyclerView;
        this.positivesTitle = appCompatTextView;
    }

    @NonNull
    public static FoodPositivesItemBinding bind(@NonNull View view) {
        // i is set to the ID of each lookup just before it runs. If the recycler view is found but
        // the title is not, i already holds item_food_positives_tv_title, so the exception names
        // the title.
        int i = R.id.item_food_positives_rv_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.item_food_positives_rv_recycler_view);
        if (recyclerView != null) {
            i = R.id.item_food_positives_tv_title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.item_food_positives_tv_title);
            if (appCompatTextView != null) {
                // The root itself is cast, so a layout whose top element is not a ConstraintLayout
                // fails here with ClassCastException rather than with the missing-view error.
                return new FoodPositivesItemBinding((ConstraintLayout) view, recyclerView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FoodPositivesItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs; true
        // would return the parent instead. Attachment is done by hand below, so z true with a null
        // viewGroup throws NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.item_food_positives, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
