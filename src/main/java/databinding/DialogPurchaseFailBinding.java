/*
 * Holds direct references to the four child views of the purchase-failure dialog layout, whose
 * root is a ConstraintLayout. `inflate` builds the layout and passes it to `bind`. `bind` looks up
 * each child by ID and either returns an instance with every field set or throws. `getRoot` hands
 * back the root, for example to use as the dialog's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

/**
 * Binding for the dialog_purchase_fail layout.
 */
public final class DialogPurchaseFailBinding implements ViewBinding {

    /**
     * The root of the bound layout. `bind` casts the passed view to this type without checking, so
     * a layout whose root is a different class fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView confirmButton;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvTitle;

    public DialogPurchaseFailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView confirmButton, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogPurchaseFailBinding bind(@NonNull View view) {
        // `id` is reassigned before each lookup. When a lookup returns null, the exception below
        // names exactly that view. Lookups stop at the first miss, so later IDs are not checked.
        int id = R.id.confirm_button;
        AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.confirm_button);
        if (confirmButton != null) {
            id = com.alphamobile.qr.whiz.R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, com.alphamobile.qr.whiz.R.id.ivClose);
            if (ivClose != null) {
                id = com.alphamobile.qr.whiz.R.id.iv_logo;
                AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, com.alphamobile.qr.whiz.R.id.iv_logo);
                if (ivLogo != null) {
                    id = com.alphamobile.qr.whiz.R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, com.alphamobile.qr.whiz.R.id.tv_title);
                    if (tvTitle != null) {
                        return new DialogPurchaseFailBinding((ConstraintLayout) view, confirmButton, ivClose, ivLogo, tvTitle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The message carries the full
        // resource name of the ID that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogPurchaseFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent, when given, supply layout parameters
        // without attaching. The separate `addView` means `bind` receives the inflated root rather
        // than the parent.
        View inflate = layoutInflater.inflate(com.alphamobile.qr.whiz.R.layout.dialog_purchase_fail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
