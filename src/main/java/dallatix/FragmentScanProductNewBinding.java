/*
 * Binds the newer scan product layout, which has 16 view fields, one nested binding for an
 * included section, and the root. Both inflate overloads end in bind, which resolves the children
 * in a fixed order and wraps the included view in an OperateActionLayoutBinding partway through.
 * Only then does it build the holder. Any absent id stops the lookup chain and is reported by
 * resource name, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import bindings.OperateActionLayoutBinding;
import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.ProductImageView;

public final class FragmentScanProductNewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout codeButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout exportButton;

    @NonNull
    public final FrameLayout flProductImage;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitleHead;

    @NonNull
    public final LinearLayout llAction1;

    @NonNull
    public final LinearLayout llRetryView;

    @NonNull
    public final FrameLayout loadingView;

    /**
     * Unlike the other fields, this one holds a binding rather than a view. It is built from the
     * view found at R.id.operate_action_layout, and the children of that section are reached
     * through it.
     */
    @NonNull
    public final OperateActionLayoutBinding operateActionLayout;

    @NonNull
    public final ProductImageView productImageView;

    @NonNull
    public final AppCompatTextView retryButton;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * topContent is a ConstraintLayout child distinct from rootView. Because both are
     * ConstraintLayouts, the constructor's first parameter and this one could be swapped without a
     * compile error.
     */
    @NonNull
    public final ConstraintLayout topContent;

    @NonNull
    public final AppCompatTextView tvCodeInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the arguments as given. The operateActionLayout argument must already be a bound
     * OperateActionLayoutBinding, not the raw included view.
     */
    public FragmentScanProductNewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout codeButton,
            @NonNull FrameLayout container, @NonNull FrameLayout exportButton,
            @NonNull FrameLayout flProductImage, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivTitleHead, @NonNull LinearLayout llAction1,
            @NonNull LinearLayout llRetryView, @NonNull FrameLayout loadingView,
            @NonNull OperateActionLayoutBinding operateActionLayout,
            @NonNull ProductImageView productImageView, @NonNull AppCompatTextView retryButton,
            @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout topContent, @NonNull AppCompatTextView tvCodeInfo,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.codeButton = codeButton;
        this.container = container;
        this.exportButton = exportButton;
        this.flProductImage = flProductImage;
        this.ivClose = ivClose;
        this.ivTitleHead = ivTitleHead;
        this.llAction1 = llAction1;
        this.llRetryView = llRetryView;
        this.loadingView = loadingView;
        this.operateActionLayout = operateActionLayout;
        this.productImageView = productImageView;
        this.retryButton = retryButton;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.topContent = topContent;
        this.tvCodeInfo = tvCodeInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanProductNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with false, since attaching needs a parent to call addView on.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanProductNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params. The optional attach is done by hand
        // afterwards, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.fragment_scan_product_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanProductNewBinding bind(@NonNull View rootView) {
        // Holds whichever id is being looked up, so the failure path after the block can report
        // it.
        int id;
        missingId: {
            id = R.id.code_button;
            // Each cast assumes the layout declares this widget type for the id. A mismatch
            // surfaces as a ClassCastException, not as the missing-view error.
            LinearLayout codeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.export_button;
            FrameLayout exportButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            id = R.id.fl_product_image;
            FrameLayout flProductImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flProductImage == null) {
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

            id = R.id.ll_action1;
            LinearLayout llAction1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAction1 == null) {
                break missingId;
            }

            id = R.id.ll_retry_view;
            LinearLayout llRetryView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRetryView == null) {
                break missingId;
            }

            id = R.id.loading_view;
            FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.operate_action_layout;
            // This is looked up as a plain View and handed whole to
            // OperateActionLayoutBinding.bind, so the type of the included root is not checked
            // here.
            View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (operateActionLayout == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups run. Anything this nested
            // bind throws propagates directly instead of going through the missingId block, and
            // product_image_view and the later ids are then not examined.
            OperateActionLayoutBinding binding_operateActionLayout = OperateActionLayoutBinding.bind(operateActionLayout);

            id = R.id.product_image_view;
            ProductImageView productImageView = (ProductImageView) ViewBindings.findChildViewById(rootView, id);
            if (productImageView == null) {
                break missingId;
            }

            id = R.id.retry_button;
            AppCompatTextView retryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            LinearLayout scrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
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
            AppCompatTextView tvCodeInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCodeInfo == null) {
                break missingId;
            }

            // This is the last of 17 lookups; getting past it means every required id resolved.
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // binding_operateActionLayout goes in the eleventh position counting the root, between
            // loadingView and productImageView, to match the constructor. The root cast expects a
            // ConstraintLayout top element.
            return new FragmentScanProductNewBinding((ConstraintLayout) rootView, codeButton, container, exportButton,
                    flProductImage, ivClose, ivTitleHead, llAction1, llRetryView, loadingView,
                    binding_operateActionLayout, productImageView, retryButton, scrollContainer,
                    scrollView, topContent, tvCodeInfo, tvTitle);
        }
        // For example, with every view present except scroll_view, the chain breaks with id set to
        // R.id.scroll_view, and the message ends in that resource's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
