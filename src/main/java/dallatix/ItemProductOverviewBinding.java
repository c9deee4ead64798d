/*
 * Binds a row layout: a LinearLayout root with a title text view and a value text view. inflate
 * creates the row from its layout resource and passes it to bind. bind requires both text views
 * and, if either is absent, throws naming the missing id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class ItemProductOverviewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValue;

    public ItemProductOverviewBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.tvTitle = appCompatTextView;
        this.tvValue = appCompatTextView2;
    }

    @NonNull
    public static ItemProductOverviewBinding bind(@NonNull View view) {
        // The title is checked first, so when both are absent the message names tv_title.
        int i = R.id.tv_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (appCompatTextView != null) {
            i = R.id.tv_value;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_value);
            if (appCompatTextView2 != null) {
                // Casting requires the root to be a LinearLayout, which getRoot then returns with
                // that type.
                return new ItemProductOverviewBinding((LinearLayout) view, appCompatTextView, appCompatTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemProductOverviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against viewGroup without attaching gives the row layout params from the
        // parent type. Attaching happens only through addView when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_product_overview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
