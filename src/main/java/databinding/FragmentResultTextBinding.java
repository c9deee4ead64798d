/*
 * Binds the text result layout, whose root is a LinearLayout, to a CardView, a copy-button text
 * and a text-content view. `inflate` builds the layout and calls `bind`, which finds the three
 * children by ID in order. `bind` returns an instance only when all are present and throws
 * otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

public final class FragmentResultTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardViewCopy;

    @NonNull
    public final AppCompatTextView tvCopyButton;

    @NonNull
    public final AppCompatTextView tvTextContent;

    public FragmentResultTextBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewCopy, @NonNull AppCompatTextView tvCopyButton, @NonNull AppCompatTextView tvTextContent) {
        this.rootView = rootView;
        this.cardViewCopy = cardViewCopy;
        this.tvCopyButton = tvCopyButton;
        this.tvTextContent = tvTextContent;
    }

    @NonNull
    public static FragmentResultTextBinding bind(@NonNull View view) {
        // The IDs `cardViewCopy` and `tvCopyButton` are also used in the phone result layout.
        // Lookups search only below the passed root, so each binding finds the views of its own
        // layout.
        int id = R.id.cardViewCopy;
        CardView cardViewCopy = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewCopy);
        if (cardViewCopy != null) {
            id = R.id.tvCopyButton;
            AppCompatTextView tvCopyButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCopyButton);
            if (tvCopyButton != null) {
                id = R.id.tvTextContent;
                AppCompatTextView tvTextContent = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTextContent);
                if (tvTextContent != null) {
                    // Reached only when all three lookups succeeded. The root must be a
                    // LinearLayout for this cast.
                    return new FragmentResultTextBinding((LinearLayout) view, cardViewCopy, tvCopyButton, tvTextContent);
                }
            }
        }
        // The message names the ID that `id` held at the failed lookup. Any later lookups were
        // never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentResultTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and then adds the view to the parent only when asked. That
        // way `bind` is given the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_result_text, viewGroup, false);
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
