/*
 * Binds the fragment_text_generate layout, a ConstraintLayout root holding a YoloTextView, an
 * EditText and a TextView. inflate produces the tree and passes its root to bind. bind finds the
 * three children by ID in that order and reports the first absent one through a
 * NullPointerException with its resource name. Otherwise it casts the root and returns a binding
 * whose final fields point at those views.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.YoloTextView;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class FragmentTextGenerateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as YoloTextView, so btn_text_generate must be that class or a subclass for the cast in
     * bind to pass.
     */
    @NonNull
    public final YoloTextView btnTextGenerate;

    /**
     * Plain platform types are used here and for tvTextCount, so any subclass used in the layout,
     * AppCompat variants included, passes the cast.
     */
    @NonNull
    public final EditText etTextInput;

    @NonNull
    public final TextView tvTextCount;

    public FragmentTextGenerateBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull YoloTextView btnTextGenerate, @NonNull EditText etTextInput,
                                       @NonNull TextView tvTextCount) {
        this.rootView = rootView;
        this.btnTextGenerate = btnTextGenerate;
        this.etTextInput = etTextInput;
        this.tvTextCount = tvTextCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextGenerateBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the ConstraintLayout root that bind casts; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_text_generate, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextGenerateBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_text_generate;
            YoloTextView btnTextGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTextGenerate == null) {
                break missingId;
            }

            // If et_text_input is missing, id holds R.id.et_text_input at the break, so the
            // message names it even though btn_text_generate was found.
            id = R.id.et_text_input;
            EditText etTextInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTextInput == null) {
                break missingId;
            }

            id = R.id.tv_text_count;
            TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups succeed.
            return new FragmentTextGenerateBinding((ConstraintLayout) rootView, btnTextGenerate,
                    etTextInput, tvTextCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
