/*
 * Holds typed references to the views of the activity_generate_container layout: a
 * ConstraintLayout root, a back button image, a top-bar ConstraintLayout, a FrameLayout, a text
 * view and two background views. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind finds each child by ID, casts it to its declared class and passes them
 * all to the constructor. A missing child aborts with a NullPointerException naming its resource.
 * Callers then reach the views through the public final fields and reach the whole tree through
 * getRoot.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class ActivityGenerateContainerBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of
     * another class fails with ClassCastException, and only after every child has been found.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout clCreateContainerTopBar;

    @NonNull
    public final FrameLayout flGenerateContainer;

    @NonNull
    public final AppCompatTextView tvCreateType;

    /**
     * Declared as plain View, so bind accepts whatever class the layout uses under view_bg_bottom
     * and needs no cast; the same holds for viewBgTop.
     */
    @NonNull
    public final View viewBgBottom;

    @NonNull
    public final View viewBgTop;

    public ActivityGenerateContainerBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatImageView backButton,
                                            @NonNull ConstraintLayout clCreateContainerTopBar,
                                            @NonNull FrameLayout flGenerateContainer,
                                            @NonNull AppCompatTextView tvCreateType,
                                            @NonNull View viewBgBottom, @NonNull View viewBgTop) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clCreateContainerTopBar = clCreateContainerTopBar;
        this.flGenerateContainer = flGenerateContainer;
        this.tvCreateType = tvCreateType;
        this.viewBgBottom = viewBgBottom;
        this.viewBgTop = viewBgTop;
    }

    /**
     * Returns the narrowed ConstraintLayout type, so callers need no cast to reach layout-specific
     * methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the root is built without parent layout params and
     * stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityGenerateContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenerateContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater uses parent, if any, only to build layout params for
        // the root. This makes the call return the inflated root rather than parent, which is the
        // view bind needs to receive.
        View root = inflater.inflate(R.layout.activity_generate_container, parent, false);
        // A true attachToParent requires a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenerateContainerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // IDs are tried in this fixed order. For example, if back_button is present but
            // clCreateContainerTopBar is absent, id still holds R.id.clCreateContainerTopBar at
            // the break, and the four later lookups are never made.
            id = R.id.back_button;
            // A view found under this ID but of another class fails this cast with
            // ClassCastException rather than producing the missing-view message.
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.clCreateContainerTopBar;
            ConstraintLayout clCreateContainerTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clCreateContainerTopBar == null) {
                break missingId;
            }

            id = R.id.fl_generate_container;
            FrameLayout flGenerateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flGenerateContainer == null) {
                break missingId;
            }

            id = R.id.tvCreateType;
            AppCompatTextView tvCreateType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreateType == null) {
                break missingId;
            }

            id = R.id.view_bg_bottom;
            View viewBgBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBgBottom == null) {
                break missingId;
            }

            id = R.id.view_bg_top;
            View viewBgTop = ViewBindings.findChildViewById(rootView, id);
            if (viewBgTop == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new ActivityGenerateContainerBinding((ConstraintLayout) rootView, backButton,
                    clCreateContainerTopBar, flGenerateContainer, tvCreateType, viewBgBottom,
                    viewBgTop);
        }
        // id holds the ID whose lookup failed. getResourceName turns it into the full
        // package:type/entry name that the message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
