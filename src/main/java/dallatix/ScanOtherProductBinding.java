/*
 * Binds a large screen layout to typed fields: twenty-four children under a ConstraintLayout root,
 * among them a NestedScrollView, a RecyclerView, a HistoryPriceLayout, a ProductImageView and a
 * nested OperateActionLayoutBinding. Two inflate overloads build
 * R.layout.fragment_scan_other_product_new and pass its root to bind; bind can also be called on
 * an existing hierarchy. bind resolves the children one by one in a fixed order and wraps one of
 * them in its own binding along the way. It constructs this binding only after every lookup
 * succeeds, and otherwise throws naming the first id it could not find.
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

public final class ScanOtherProductBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * code1Button and codeButton are separate views with different types, found under code1_button
     * and code_button; export1Button and exportButton follow the same pattern.
     */
    @NonNull
    public final AppCompatImageView code1Button;

    @NonNull
    public final LinearLayout codeButton;

    @NonNull
    public final AppCompatImageView export1Button;

    @NonNull
    public final FrameLayout exportButton;

    /**
     * Found under fl_product_image. This field, historyPriceContainer (ll_history_price) and
     * codeInfoText (tvCodeInfo) have names that do not follow their ids, so search for the id, not
     * the field name, when tracing them in the layout.
     */
    @NonNull
    public final FrameLayout productImageContainer;

    /**
     * A HistoryPriceLayout found under history_price_layout, distinct from historyPriceContainer,
     * which is a LinearLayout under ll_history_price.
     */
    @NonNull
    public final HistoryPriceLayout historyPriceLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitleHead;

    @NonNull
    public final ConstraintLayout llAction;

    @NonNull
    public final LinearLayout llAction1;

    @NonNull
    public final LinearLayout llActionView;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final LinearLayout historyPriceContainer;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * Holds a binding rather than a view. The child under operate_action_layout is wrapped by
     * OperateActionLayoutBinding.bind, so that layout's own children are reached through this
     * object, and its root through its getRoot.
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
    public final AppCompatTextView codeInfoText;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView viewAllButton;

    public ScanOtherProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView code1Button, @NonNull LinearLayout codeButton,
            @NonNull AppCompatImageView export1Button, @NonNull FrameLayout exportButton,
            @NonNull FrameLayout productImageContainer,
            @NonNull HistoryPriceLayout historyPriceLayout, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivTitleHead, @NonNull ConstraintLayout llAction,
            @NonNull LinearLayout llAction1, @NonNull LinearLayout llActionView,
            @NonNull LinearLayout llDescription, @NonNull LinearLayout historyPriceContainer,
            @NonNull LinearLayout llPrice, @NonNull OperateActionLayoutBinding operateActionLayout,
            @NonNull RecyclerView priceRecyclerView,
            @NonNull ProductImageView productImageView, @NonNull LinearLayout scrollContainer,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topContent,
            @NonNull AppCompatTextView codeInfoText, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView viewAllButton) {
        this.rootView = rootView;
        this.code1Button = code1Button;
        this.codeButton = codeButton;
        this.export1Button = export1Button;
        this.exportButton = exportButton;
        this.productImageContainer = productImageContainer;
        this.historyPriceLayout = historyPriceLayout;
        this.ivClose = ivClose;
        this.ivTitleHead = ivTitleHead;
        this.llAction = llAction;
        this.llAction1 = llAction1;
        this.llActionView = llActionView;
        this.llDescription = llDescription;
        this.historyPriceContainer = historyPriceContainer;
        this.llPrice = llPrice;
        this.operateActionLayout = operateActionLayout;
        this.priceRecyclerView = priceRecyclerView;
        this.productImageView = productImageView;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.topContent = topContent;
        this.codeInfoText = codeInfoText;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.viewAllButton = viewAllButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment. The root is inflated without layout
        // params from a parent, and the caller is responsible for placing it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanOtherProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent's layout params
        // while keeping the root detached, so bind always receives the layout's own root.
        // Attaching happens on the next lines only when requested. A true attachToParent with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_scan_other_product_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanOtherProductBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break skips the return and leaves id at the lookup that just failed. For example, if
        // ll_price is absent, the thirteen lookups before it pass and the message names ll_price,
        // even if price_recycler_view or later ids are also missing. Only one id is ever reported
        // per failure.
        missingId: {
            id = R.id.code1_button;
            // A child found under the id but of a different type throws ClassCastException from
            // this cast, not the missing-id message; the same holds for every typed lookup below.
            AppCompatImageView code1Button = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (code1Button == null) {
                break missingId;
            }

            id = R.id.code_button;
            LinearLayout codeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.export1_button;
            AppCompatImageView export1Button = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (export1Button == null) {
                break missingId;
            }

            id = R.id.export_button;
            FrameLayout exportButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.fl_product_image;
            FrameLayout productImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (productImageContainer == null) {
                break missingId;
            }

            id = R.id.history_price_layout;
            HistoryPriceLayout historyPriceLayout = (HistoryPriceLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyPriceLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title_head;
            AppCompatImageView ivTitleHead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleHead == null) {
                break missingId;
            }

            id = R.id.ll_action;
            ConstraintLayout llAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_action1;
            LinearLayout llAction1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAction1 == null) {
                break missingId;
            }

            id = R.id.llActionView;
            LinearLayout llActionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llActionView == null) {
                break missingId;
            }

            id = R.id.ll_description;
            LinearLayout llDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.ll_history_price;
            LinearLayout historyPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyPriceContainer == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.operate_action_layout;
            // Looked up as a plain View with no cast, because it is only handed to the nested
            // binding's bind rather than stored directly.
            View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (operateActionLayout == null) {
                break missingId;
            }
            // The nested bind runs at this point in the sequence, before the lookups that follow.
            // It therefore executes even when a later id such as price_recycler_view is missing,
            // and anything it throws propagates out of this method without the missing-id message
            // below.
            OperateActionLayoutBinding binding_operateActionLayout = OperateActionLayoutBinding.bind(operateActionLayout);

            id = R.id.price_recycler_view;
            RecyclerView priceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (priceRecyclerView == null) {
                break missingId;
            }

            id = R.id.product_image_view;
            ProductImageView productImageView = (ProductImageView) ViewBindings.findChildViewById(rootView, id);
            if (productImageView == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            LinearLayout scrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // A NestedScrollView under scroll_view, while scrollContainer above is a LinearLayout
            // under scroll_container; both must be present.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.topContent;
            ConstraintLayout topContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.tvCodeInfo;
            AppCompatTextView codeInfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (codeInfoText == null) {
                break missingId;
            }

            id = R.id.tv_description;
            AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_all_button;
            AppCompatTextView viewAllButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (viewAllButton == null) {
                break missingId;
            }

            // The root is cast only once every child and the nested binding are resolved, so a
            // root that is not a ConstraintLayout throws ClassCastException here. The nested
            // binding object, not its view, goes into the operateActionLayout slot.
            return new ScanOtherProductBinding((ConstraintLayout) rootView, code1Button, codeButton,
                    export1Button, exportButton, productImageContainer, historyPriceLayout,
                    ivClose, ivTitleHead, llAction, llAction1, llActionView, llDescription,
                    historyPriceContainer, llPrice, binding_operateActionLayout, priceRecyclerView,
                    productImageView, scrollContainer, scrollView, topContent, codeInfoText,
                    tvDescription, tvTitle, viewAllButton);
        }
        // getResourceName converts the numeric id into its package:type/entry name, so the
        // exception identifies the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
