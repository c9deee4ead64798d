/*
 * Binds the fragment_result_event layout, a LinearLayout root with eight AppCompatTextView
 * children, to public final fields. The children form four name pairs such as tvDate and
 * tvDateContent. inflate builds the tree and hands its root to bind. bind finds the eight children
 * by ID and stops at the first absent one with a NullPointerException naming it; otherwise it
 * casts the root and builds the binding. Each field is set once, so a binding keeps pointing at
 * the tree it was built from, and a new tree needs a new inflate or bind.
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

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class FragmentResultEventBinding implements ViewBinding {
    /**
     * The LinearLayout that getRoot returns. bind obtains it by casting the view it was given, so
     * that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * All eight child fields share the AppCompatTextView type, so bind casts each lookup the same
     * way; a child of an unrelated class fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvDateContent;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvDescriptionContent;

    @NonNull
    public final AppCompatTextView tvEvent;

    @NonNull
    public final AppCompatTextView tvEventContent;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvLocationContent;

    /**
     * Takes the root first and then the children in the same order that bind resolves them. The
     * arguments are positional and all of one type, so swapping two of them compiles but binds
     * fields to the wrong views.
     */
    public FragmentResultEventBinding(@NonNull LinearLayout rootView,
                                      @NonNull AppCompatTextView tvDate,
                                      @NonNull AppCompatTextView tvDateContent,
                                      @NonNull AppCompatTextView tvDescription,
                                      @NonNull AppCompatTextView tvDescriptionContent,
                                      @NonNull AppCompatTextView tvEvent,
                                      @NonNull AppCompatTextView tvEventContent,
                                      @NonNull AppCompatTextView tvLocation,
                                      @NonNull AppCompatTextView tvLocationContent) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvDateContent = tvDateContent;
        this.tvDescription = tvDescription;
        this.tvDescriptionContent = tvDescriptionContent;
        this.tvEvent = tvEvent;
        this.tvEventContent = tvEventContent;
        this.tvLocation = tvLocation;
        this.tvLocationContent = tvLocationContent;
    }

    /**
     * Returns the same LinearLayout instance on each call, because the field is final.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultEventBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the call returns the inflated LinearLayout rather than parent. parent,
        // when given, only provides layout params for the root.
        View root = inflater.inflate(R.layout.fragment_result_event, parent, false);
        // A true attachToParent needs a non-null parent; a null parent makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultEventBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The lookup order fixes which ID is reported when several are absent. With tvDate and
            // tvLocation both missing, only tvDate is named, because the break happens at the
            // first failure.
            id = R.id.tvDate;
            AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateContent;
            AppCompatTextView tvDateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDateContent == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDescriptionContent;
            AppCompatTextView tvDescriptionContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionContent == null) {
                break missingId;
            }

            id = R.id.tvEvent;
            AppCompatTextView tvEvent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }

            id = R.id.tvEventContent;
            AppCompatTextView tvEventContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEventContent == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvLocationContent;
            AppCompatTextView tvLocationContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLocationContent == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight lookups. A missing child is
            // therefore reported before a wrong root class, which surfaces as ClassCastException.
            return new FragmentResultEventBinding((LinearLayout) rootView, tvDate, tvDateContent,
                    tvDescription, tvDescriptionContent, tvEvent, tvEventContent, tvLocation,
                    tvLocationContent);
        }
        // id still holds the ID that failed, so getResourceName yields that child's full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
