/*
 * Binds R.layout.item_food_tag, a LinearLayout root holding a RecyclerView and a title text. Only
 * the three-argument inflate exists, so callers always state the parent and whether to attach.
 * bind checks the two children in order and throws a NullPointerException naming the first missing
 * id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ItemFoodTagBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView title;

    public ItemFoodTagBinding(
            @NonNull LinearLayout rootView,

            @NonNull RecyclerView recyclerView,

            @NonNull AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFoodTagBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent only to get layout params. Attaching, when asked for, is the
        // separate addView call, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_food_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFoodTagBinding bind(@NonNull View rootView) {
        int id;
        // The recycler view is looked up first, then the title; if both are absent, the message
        // names item_food_tag_rv_recycler_view.
        missingId: {
            id = R.id.item_food_tag_rv_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.item_food_tag_tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout root; any other type throws ClassCastException
            // here.
            return new ItemFoodTagBinding((LinearLayout) rootView, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
