/*
 * Binds the fragment_result_wifi layout, whose FrameLayout root holds two CardViews and four
 * AppCompatTextViews, to public final fields. inflate builds the tree without letting the inflater
 * attach it, optionally adds it to the parent, then calls bind. bind looks up the six children by
 * ID and throws a NullPointerException naming the first one not found. Otherwise it casts the root
 * and constructs the binding.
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

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class FragmentResultWifiBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The six children are resolved in the order cardViewCopy, cardViewPasswordCopy, tvWifiName,
     * tvWifiNameCopy, tvWifiPassword, tvWifiPasswordCopy, which is also the order the constructor
     * takes them.
     */
    @NonNull
    public final CardView cardViewCopy;

    @NonNull
    public final CardView cardViewPasswordCopy;

    @NonNull
    public final AppCompatTextView tvWifiName;

    @NonNull
    public final AppCompatTextView tvWifiNameCopy;

    @NonNull
    public final AppCompatTextView tvWifiPassword;

    @NonNull
    public final AppCompatTextView tvWifiPasswordCopy;

    /**
     * Performs no checks. Two parameters share CardView and four share AppCompatTextView, so an
     * argument passed in the wrong slot compiles but points a field at the wrong view.
     */
    public FragmentResultWifiBinding(@NonNull FrameLayout rootView,
                                     @NonNull CardView cardViewCopy,
                                     @NonNull CardView cardViewPasswordCopy,
                                     @NonNull AppCompatTextView tvWifiName,
                                     @NonNull AppCompatTextView tvWifiNameCopy,
                                     @NonNull AppCompatTextView tvWifiPassword,
                                     @NonNull AppCompatTextView tvWifiPasswordCopy) {
        this.rootView = rootView;
        this.cardViewCopy = cardViewCopy;
        this.cardViewPasswordCopy = cardViewPasswordCopy;
        this.tvWifiName = tvWifiName;
        this.tvWifiNameCopy = tvWifiNameCopy;
        this.tvWifiPassword = tvWifiPassword;
        this.tvWifiPasswordCopy = tvWifiPasswordCopy;
    }

    /**
     * Narrows the return type to FrameLayout, the class bind casts the root to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultWifiBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflated FrameLayout, not parent, is returned; parent only lends
        // layout params to the root.
        View root = inflater.inflate(R.layout.fragment_result_wifi, parent, false);
        // Adding by hand keeps bind working on the root either way. A null parent with
        // attachToParent true throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultWifiBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // When cardViewCopy is found but cardViewPasswordCopy is not, id is left at
            // R.id.cardViewPasswordCopy, and the four text-view lookups after it are skipped.
            id = R.id.cardViewCopy;
            CardView cardViewCopy = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewCopy == null) {
                break missingId;
            }

            id = R.id.cardViewPasswordCopy;
            CardView cardViewPasswordCopy = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewPasswordCopy == null) {
                break missingId;
            }

            id = R.id.tvWifiName;
            AppCompatTextView tvWifiName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            id = R.id.tvWifiNameCopy;
            AppCompatTextView tvWifiNameCopy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWifiNameCopy == null) {
                break missingId;
            }

            id = R.id.tvWifiPassword;
            AppCompatTextView tvWifiPassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWifiPassword == null) {
                break missingId;
            }

            id = R.id.tvWifiPasswordCopy;
            AppCompatTextView tvWifiPasswordCopy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWifiPasswordCopy == null) {
                break missingId;
            }

            // Runs only when all six children were found. A root that is not a FrameLayout then
            // fails with ClassCastException.
            return new FragmentResultWifiBinding((FrameLayout) rootView, cardViewCopy,
                    cardViewPasswordCopy, tvWifiName, tvWifiNameCopy, tvWifiPassword,
                    tvWifiPasswordCopy);
        }
        // Converts the failing ID into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
