/*
 * Binds the single-select row layout to typed fields. inflate builds the row from
 * item_single_select and hands it to bind. bind looks up the text view under that root and wraps
 * both. The root must be a LinearLayout that holds a child with id itemSelectTv, or bind throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

/**
 * Binding for the item_single_select layout: one selectable text row of SingleSelectAdapter.
 */
public final class ItemSingleSelectBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView itemSelectTv;

    public ItemSingleSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView itemSelectTv) {
        this.rootView = rootView;
        this.itemSelectTv = itemSelectTv;
    }

    @NonNull
    public static ItemSingleSelectBinding bind(@NonNull View view) {
        int id = R.id.itemSelectTv;
        AppCompatTextView itemSelectTv = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (itemSelectTv != null) {
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemSingleSelectBinding((LinearLayout) view, itemSelectTv);
        }
        // A missing child fails at bind time with the resource name of the absent id, so no null
        // reaches the @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSingleSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params. Adding the view by
        // hand below means bind always receives the row itself, never the parent that an attaching
        // inflate would return. When attachToParent is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.item_single_select, viewGroup, false);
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
