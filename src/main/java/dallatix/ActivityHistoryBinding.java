/*
 * Holds typed references to the views of the activity_history layout, so callers reach each child
 * through a field instead of searching the tree. A caller either calls inflate, which inflates the
 * layout and passes its root to bind, or calls bind on a root that was inflated elsewhere. bind
 * looks up each required child by id and stops at the first one that is absent, throwing with that
 * id's resource name; otherwise it builds the object through the constructor. Every field is final
 * and set once, so a binding reflects the view tree as it stood when bind ran.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Top view of the bound tree, returned by getRoot; bind passes the same cast rootView here and
     * as contentLayout, so the two fields refer to one object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout bannerAdContainer;

    @NonNull
    public final ConstraintLayout clHistoryTopBar;

    @NonNull
    public final LinearLayout deleteButton;

    @NonNull
    public final LinearLayout historyEmptyLayout;

    @NonNull
    public final AppCompatImageView ivCloseBack;

    @NonNull
    public final LinearLayout llActionView;

    /**
     * Not looked up by id: bind fills it with rootView itself, so any change made through this
     * field is a change to root as well.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView noHistoryScanButton;

    @NonNull
    public final RecyclerView rvHistoryList;

    @NonNull
    public final LinearLayout shareButton;

    @NonNull
    public final AppCompatTextView tvBarTitle;

    @NonNull
    public final AppCompatTextView tvRightManager;

    public ActivityHistoryBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout bannerAdContainer,
            @NonNull ConstraintLayout clHistoryTopBar, @NonNull LinearLayout deleteButton,
            @NonNull LinearLayout historyEmptyLayout, @NonNull AppCompatImageView ivCloseBack,
            @NonNull LinearLayout llActionView, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView noHistoryScanButton, @NonNull RecyclerView rvHistoryList,
            @NonNull LinearLayout shareButton, @NonNull AppCompatTextView tvBarTitle,
            @NonNull AppCompatTextView tvRightManager) {
        this.root = root;
        this.bannerAdContainer = bannerAdContainer;
        this.clHistoryTopBar = clHistoryTopBar;
        this.deleteButton = deleteButton;
        this.historyEmptyLayout = historyEmptyLayout;
        this.ivCloseBack = ivCloseBack;
        this.llActionView = llActionView;
        this.contentLayout = contentLayout;
        this.noHistoryScanButton = noHistoryScanButton;
        this.rvHistoryList = rvHistoryList;
        this.shareButton = shareButton;
        this.tvBarTitle = tvBarTitle;
        this.tvRightManager = tvRightManager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and no attaching, so the inflated root gets no layout params from a parent
     * until someone adds it to one.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asked to attach, because
        // LayoutInflater returns the parent rather than the layout's top view when attaching;
        // parent still supplies layout params, and the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that failed;
        // for example, if deleteButton is absent, the first two lookups succeed, id holds
        // R.id.deleteButton, and the message ends with id/deleteButton.
        missingId: {
            id = R.id.banner_ad_container;
            FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.clHistoryTopBar;
            ConstraintLayout clHistoryTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clHistoryTopBar == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.historyEmptyLayout;
            LinearLayout historyEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyEmptyLayout == null) {
                break missingId;
            }

            id = R.id.ivCloseBack;
            AppCompatImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBack == null) {
                break missingId;
            }

            id = R.id.llActionView;
            LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
            if (llActionView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout; id is left unchanged here, so a later miss is still reported under
            // its own id.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.noHistoryScanButton;
            AppCompatTextView noHistoryScanButton = ViewBindings.findChildViewById(rootView, id);
            if (noHistoryScanButton == null) {
                break missingId;
            }

            id = R.id.rvHistoryList;
            RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (rvHistoryList == null) {
                break missingId;
            }

            id = R.id.shareButton;
            LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.tvBarTitle;
            AppCompatTextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBarTitle == null) {
                break missingId;
            }

            id = R.id.tvRightManager;
            AppCompatTextView tvRightManager = ViewBindings.findChildViewById(rootView, id);
            if (tvRightManager == null) {
                break missingId;
            }

            // Reached only after every lookup found its view; a view found with the wrong type
            // fails earlier, at its assignment, with ClassCastException.
            return new ActivityHistoryBinding((ConstraintLayout) rootView, bannerAdContainer,
                    clHistoryTopBar, deleteButton, historyEmptyLayout, ivCloseBack, llActionView,
                    contentLayout, noHistoryScanButton, rvHistoryList, shareButton, tvBarTitle,
                    tvRightManager);
        }
        // getResourceName returns the package:type/entry form, so the message names the view
        // instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
