/*
 * Binds the three text views of the message result layout, whose root is a FrameLayout. `inflate`
 * builds the layout and delegates to `bind`. `bind` finds the message content, phone and SMS phone
 * texts in that order and throws, naming the first ID that is absent, so a returned instance has
 * all three fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

public final class FragmentResultMessageBinding implements ViewBinding {

    /**
     * The root is a FrameLayout here, so `bind` casts the passed view to FrameLayout and a
     * different root class fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessageContent;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvSmsPhone;

    public FragmentResultMessageBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvMessageContent, @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvSmsPhone) {
        this.rootView = rootView;
        this.tvMessageContent = tvMessageContent;
        this.tvPhone = tvPhone;
        this.tvSmsPhone = tvSmsPhone;
    }

    @NonNull
    public static FragmentResultMessageBinding bind(@NonNull View view) {
        // `id` is set before each lookup so the exception reports exactly the view that was not
        // found.
        int id = R.id.tvMessageContent;
        AppCompatTextView tvMessageContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMessageContent);
        if (tvMessageContent != null) {
            id = R.id.tvPhone;
            AppCompatTextView tvPhone = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvPhone);
            if (tvPhone != null) {
                // The resource ID is `tvSMSPhone` while the field is `tvSmsPhone`. The layout must
                // use the ID's spelling and case for this lookup to succeed.
                id = R.id.tvSMSPhone;
                AppCompatTextView tvSmsPhone = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvSMSPhone);
                if (tvSmsPhone != null) {
                    return new FragmentResultMessageBinding((FrameLayout) view, tvMessageContent, tvPhone, tvSmsPhone);
                }
            }
        }
        // Reached only after a null lookup. The message holds the full resource name of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentResultMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, then attaches separately when asked. That way `bind` gets
        // the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_result_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
