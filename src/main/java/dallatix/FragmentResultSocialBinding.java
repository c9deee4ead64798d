/*
 * Binds a result panel whose FrameLayout root contains a card and two text views, one for a copy
 * button and one for a web address. bind checks the card, the copy button text and the address
 * text in that order, and builds the object only if all three exist. inflate produces the view
 * tree from the layout resource and routes it through bind.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class FragmentResultSocialBinding implements ViewBinding {

    @NonNull
    public final CardView cardViewCopy;

    /**
     * The root is a FrameLayout here, so getRoot returns that type rather than a ConstraintLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvCopyButton;

    /**
     * Bound from id tvWebURL; the field name differs in case from the id.
     */
    @NonNull
    public final AppCompatTextView tvWebUrl;

    public FragmentResultSocialBinding(@NonNull FrameLayout frameLayout, @NonNull CardView cardView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.cardViewCopy = cardView;
        this.tvCopyButton = appCompatTextView;
        this.tvWebUrl = appCompatTextView2;
    }

    @NonNull
    public static FragmentResultSocialBinding bind(@NonNull View view) {
        // i ends as the id of the first missing child. For example, if only tvWebURL is absent,
        // the first two lookups pass and the message names tvWebURL.
        int i = R.id.cardViewCopy;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardViewCopy);
        if (cardView != null) {
            i = R.id.tvCopyButton;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCopyButton);
            if (appCompatTextView != null) {
                i = R.id.tvWebURL;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvWebURL);
                if (appCompatTextView2 != null) {
                    return new FragmentResultSocialBinding((FrameLayout) view, cardView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentResultSocialBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Kept unattached at inflation so the returned view is this layout's root; with z true the
        // same view is then added to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_result_social, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
