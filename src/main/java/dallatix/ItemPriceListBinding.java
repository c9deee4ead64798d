/*
 * Binds R.layout.item_price_list, whose LinearLayout root holds a logo ImageFilterView and two
 * text views, one for the platform name and one for the price. inflate always routes through bind.
 * bind finds the three children in order and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ItemPriceListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageFilterView logo;

    @NonNull
    public final AppCompatTextView platformName;

    @NonNull
    public final AppCompatTextView price;

    public ItemPriceListBinding(
            @NonNull LinearLayout rootView,

            @NonNull ImageFilterView logo,

            @NonNull AppCompatTextView platformName,

            @NonNull AppCompatTextView price
    ) {
        this.rootView = rootView;
        this.logo = logo;
        this.platformName = platformName;
        this.price = price;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's own root reaches bind; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_price_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriceListBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order iv_logo, tv_platform_name, tv_price. The first absent one stops
        // the block, and its id, still held in id, goes into the message.
        missingId: {
            id = R.id.iv_logo;
            ImageFilterView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tv_platform_name;
            AppCompatTextView platformName = ViewBindings.findChildViewById(rootView, id);
            if (platformName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            // Fields are filled only here, after all three lookups passed, so none is null in a
            // returned binding; the root must be a LinearLayout for the cast to succeed.
            return new ItemPriceListBinding((LinearLayout) rootView, logo, platformName, price);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
