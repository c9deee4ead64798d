/*
 * Holds typed references to the views of the fragment_scan_book_new layout. That layout contains a
 * NestedScrollView, a ProductImageView, a HistoryPriceLayout, a price RecyclerView, and several
 * text, image and button containers. inflate builds the tree and hands its root to bind, which
 * resolves 24 children by id in a fixed order. One of them, operate_action_layout, is not kept as
 * a View: it is passed to OperateActionLayoutBinding.bind, and the field holds the resulting
 * nested binding. If any lookup fails, bind throws with the resource name of the first missing id;
 * otherwise it fills every final field through the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import bindings.OperateActionLayoutBinding;
import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.HistoryPriceLayout;
import com.obmeren.qr.whiz.widget.ProductImageView;


public final class FragmentScanBookBinding implements ViewBinding {
    /**
     * Top view of the tree, returned by getRoot; bind fills it by casting rootView, not by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView code1Button;

    @NonNull
    public final LinearLayout codeButton;

    @NonNull
    public final AppCompatImageView export1Button;

    @NonNull
    public final FrameLayout exportButton;

    @NonNull
    public final FrameLayout flProductImage;

    @NonNull
    public final HistoryPriceLayout historyPriceLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitleHead;

    /**
     * Typed as ConstraintLayout both here and at its lookup in bind; if the layout element's type
     * changes, both must change, or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llAction;

    @NonNull
    public final LinearLayout llAction1;

    @NonNull
    public final LinearLayout llActionView;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final LinearLayout llHistoryPrice;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * A nested binding rather than a View; its child views are reached through that binding's own
     * fields, and it is built in bind from the view with id operate_action_layout.
     */
    @NonNull
    public final OperateActionLayoutBinding operateActionLayout;

    @NonNull
    public final RecyclerView priceRecyclerView;

    @NonNull
    public final ProductImageView productImageView;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout topContent;

    @NonNull
    public final AppCompatTextView tvCodeInfo;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView viewAllButton;

    /**
     * Takes 24 views plus the nested binding in a fixed order; several neighbouring parameters
     * share a type, such as the run of LinearLayouts, so arguments passed in the wrong order would
     * still compile but point fields at the wrong views.
     */
    public FragmentScanBookBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView code1Button, @NonNull LinearLayout codeButton,
            @NonNull AppCompatImageView export1Button, @NonNull FrameLayout exportButton,
            @NonNull FrameLayout flProductImage, @NonNull HistoryPriceLayout historyPriceLayout,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitleHead,
            @NonNull ConstraintLayout llAction, @NonNull LinearLayout llAction1,
            @NonNull LinearLayout llActionView, @NonNull LinearLayout llDescription,
            @NonNull LinearLayout llHistoryPrice, @NonNull LinearLayout llPrice,
            @NonNull OperateActionLayoutBinding operateActionLayout,
            @NonNull RecyclerView priceRecyclerView, @NonNull ProductImageView productImageView,
            @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout topContent, @NonNull AppCompatTextView tvCodeInfo,
            @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView viewAllButton) {
        this.root = root;
        this.code1Button = code1Button;
        this.codeButton = codeButton;
        this.export1Button = export1Button;
        this.exportButton = exportButton;
        this.flProductImage = flProductImage;
        this.historyPriceLayout = historyPriceLayout;
        this.ivClose = ivClose;
        this.ivTitleHead = ivTitleHead;
        this.llAction = llAction;
        this.llAction1 = llAction1;
        this.llActionView = llActionView;
        this.llDescription = llDescription;
        this.llHistoryPrice = llHistoryPrice;
        this.llPrice = llPrice;
        this.operateActionLayout = operateActionLayout;
        this.priceRecyclerView = priceRecyclerView;
        this.productImageView = productImageView;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.topContent = topContent;
        this.tvCodeInfo = tvCodeInfo;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewAllButton = viewAllButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a parent until it
     * is added to one.
     */
    @NonNull
    public static FragmentScanBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it
     * without a check.
     */
    @NonNull
    public static FragmentScanBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned View is the layout's top view; with
        // attach true, LayoutInflater would return parent instead, and bind would then search the
        // wrong tree.
        View root = inflater.inflate(R.layout.fragment_scan_book_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so after a break, id names the view that was
        // missing; for example, if only export_button is absent, the first three lookups succeed,
        // and the message ends with id/export_button.
        missingId: {
            id = R.id.code1_button;
            AppCompatImageView code1Button = ViewBindings.findChildViewById(rootView, id);
            if (code1Button == null) {
                break missingId;
            }

            id = R.id.code_button;
            LinearLayout codeButton = ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.export1_button;
            AppCompatImageView export1Button = ViewBindings.findChildViewById(rootView, id);
            if (export1Button == null) {
                break missingId;
            }

            id = R.id.export_button;
            FrameLayout exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.fl_product_image;
            FrameLayout flProductImage = ViewBindings.findChildViewById(rootView, id);
            if (flProductImage == null) {
                break missingId;
            }

            id = R.id.history_price_layout;
            HistoryPriceLayout historyPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyPriceLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title_head;
            AppCompatImageView ivTitleHead = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleHead == null) {
                break missingId;
            }

            id = R.id.ll_action;
            ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_action1;
            LinearLayout llAction1 = ViewBindings.findChildViewById(rootView, id);
            if (llAction1 == null) {
                break missingId;
            }

            id = R.id.llActionView;
            LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
            if (llActionView == null) {
                break missingId;
            }

            id = R.id.ll_description;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.ll_history_price;
            LinearLayout llHistoryPrice = ViewBindings.findChildViewById(rootView, id);
            if (llHistoryPrice == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.operate_action_layout;
            // Kept as a plain View, since only the binding built from it below is stored.
            View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (operateActionLayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything OperateActionLayoutBinding.bind
            // throws surfaces before price_recycler_view and later ids are checked; id still holds
            // R.id.operate_action_layout at this point.
            OperateActionLayoutBinding binding_operateActionLayout = OperateActionLayoutBinding.bind(operateActionLayout);

            // id is reassigned before every later lookup, so a miss from here on is not reported
            // under operate_action_layout.
            id = R.id.price_recycler_view;
            RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (priceRecyclerView == null) {
                break missingId;
            }

            id = R.id.product_image_view;
            ProductImageView productImageView = ViewBindings.findChildViewById(rootView, id);
            if (productImageView == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // NestedScrollView, like every other field type here, is enforced by the generic
            // lookup's assignment, so a mismatched element type fails at this line with
            // ClassCastException rather than returning null.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topContent;
            ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.tvCodeInfo;
            AppCompatTextView tvCodeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeInfo == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_all_button;
            AppCompatTextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
            if (viewAllButton == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly;
            // binding_operateActionLayout goes in the slot of the operateActionLayout field, not
            // the raw View found above.
            return new FragmentScanBookBinding((ConstraintLayout) rootView, code1Button, codeButton,
                    export1Button, exportButton, flProductImage, historyPriceLayout, ivClose,
                    ivTitleHead, llAction, llAction1, llActionView, llDescription, llHistoryPrice,
                    llPrice, binding_operateActionLayout, priceRecyclerView, productImageView,
                    scrollContainer, scrollView, topContent, tvCodeInfo, tvDescription, tvTitle,
                    viewAllButton);
        }
        // Converts the int id of the failed step into package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
