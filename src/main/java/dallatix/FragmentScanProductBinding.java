/*
 * Wraps the scan product screen layout in one object with a typed, non-null field for each of 25
 * children plus the root. Control runs from either inflate overload into bind. The one-argument
 * form delegates with a null parent and no attachment, while the three-argument form inflates
 * R.layout.fragment_scan_product and optionally adds it to the parent. bind then resolves every
 * child in a fixed order before calling the constructor, and because all lookups must succeed
 * first, a caller never receives a partly filled binding.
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

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.HistoryPriceLayout;
import com.obmeren.qr.whiz.widget.ProductImageView;

/**
 * Instances are immutable holders. Nothing here clears the references, so a binding keeps the
 * whole view tree reachable for as long as the holder itself is kept.
 */
public final class FragmentScanProductBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView code1Button;

    @NonNull
    public final LinearLayout codeButton;

    @NonNull
    public final FrameLayout container;

    /**
     * divideLine is declared as the base View type, so any widget carrying that id satisfies it.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final AppCompatImageView export1Button;

    @NonNull
    public final FrameLayout exportButton;

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final FrameLayout flProductImage;

    /**
     * HistoryPriceLayout and ProductImageView are custom widget types, and bind casts to them
     * directly. The layout must therefore declare those exact classes, or subclasses of them, at
     * these ids.
     */
    @NonNull
    public final HistoryPriceLayout historyPriceLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final AppCompatImageView ivTitleHead;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final LinearLayout llAction1;

    @NonNull
    public final LinearLayout llHistoryPrice;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llRetryView;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final RecyclerView priceRecyclerView;

    @NonNull
    public final ProductImageView productImageView;

    @NonNull
    public final AppCompatTextView retryButton;

    @NonNull
    public final LinearLayout scrollContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvCodeInfo;

    @NonNull
    public final AppCompatTextView tvTitle;

    public FragmentScanProductBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView code1Button,
            @NonNull LinearLayout codeButton, @NonNull FrameLayout container,
            @NonNull View divideLine, @NonNull AppCompatImageView export1Button,
            @NonNull FrameLayout exportButton, @NonNull FrameLayout flImage,
            @NonNull FrameLayout flProductImage, @NonNull HistoryPriceLayout historyPriceLayout,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitle,
            @NonNull AppCompatImageView ivTitleHead, @NonNull LinearLayout llAction,
            @NonNull LinearLayout llAction1, @NonNull LinearLayout llHistoryPrice,
            @NonNull LinearLayout llPrice, @NonNull LinearLayout llRetryView,
            @NonNull FrameLayout loadingView, @NonNull RecyclerView priceRecyclerView,
            @NonNull ProductImageView productImageView, @NonNull AppCompatTextView retryButton,
            @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView tvCodeInfo, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.code1Button = code1Button;
        this.codeButton = codeButton;
        this.container = container;
        this.divideLine = divideLine;
        this.export1Button = export1Button;
        this.exportButton = exportButton;
        this.flImage = flImage;
        this.flProductImage = flProductImage;
        this.historyPriceLayout = historyPriceLayout;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.ivTitleHead = ivTitleHead;
        this.llAction = llAction;
        this.llAction1 = llAction1;
        this.llHistoryPrice = llHistoryPrice;
        this.llPrice = llPrice;
        this.llRetryView = llRetryView;
        this.loadingView = loadingView;
        this.priceRecyclerView = priceRecyclerView;
        this.productImageView = productImageView;
        this.retryButton = retryButton;
        this.scrollContainer = scrollContainer;
        this.scrollView = scrollView;
        this.tvCodeInfo = tvCodeInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Used when there is no container. The root then gets no layout params from a parent and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params here. Attaching is done by hand
        // afterwards, so bind always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_scan_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanProductBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last assigned value survives the
        // break and can be turned into a resource name below.
        int id;
        missingId: {
            // Lookups run in the same order as the fields. For example, if code1_button is present
            // but code_button is not, the second break leaves id at R.id.code_button, and the
            // exception names that resource.
            id = R.id.code1_button;
            // If a view with this id exists but is of another type, the cast throws a
            // ClassCastException rather than the missing-view NullPointerException.
            AppCompatImageView code1Button = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (code1Button == null) {
                break missingId;
            }

            id = R.id.code_button;
            LinearLayout codeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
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

            id = R.id.fl_image;
            FrameLayout flImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flImage == null) {
                break missingId;
            }

            id = R.id.fl_product_image;
            FrameLayout flProductImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flProductImage == null) {
                break missingId;
            }

            id = R.id.history_price_layout;
            // For a custom widget class, a type mismatch is detected only at this cast, after the
            // widget has already been constructed during inflation.
            HistoryPriceLayout historyPriceLayout = (HistoryPriceLayout) ViewBindings.findChildViewById(rootView, id);
            if (historyPriceLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_title_head;
            AppCompatImageView ivTitleHead = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitleHead == null) {
                break missingId;
            }

            id = R.id.ll_action;
            LinearLayout llAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.ll_action1;
            LinearLayout llAction1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAction1 == null) {
                break missingId;
            }

            id = R.id.ll_history_price;
            LinearLayout llHistoryPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHistoryPrice == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            // The retry and loading containers are both required, so a layout variant that drops
            // either of these state views cannot be bound by this class.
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

            // bind only locates the RecyclerView and sets no adapter or layout manager on it, so
            // the list shows nothing until something else supplies them.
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

            id = R.id.retry_button;
            AppCompatTextView retryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // scrollContainer and scrollView are separate lookups. bind does not check that one
            // sits inside the other, only that each id exists under the root.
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

            id = R.id.tvCodeInfo;
            AppCompatTextView tvCodeInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCodeInfo == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 25 ids were found under
            // rootView.
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Several
            // neighbouring parameters share a type, for example five LinearLayouts in a row from
            // llAction to llRetryView, so a swap would still compile. The root cast assumes a
            // ConstraintLayout top element.
            return new FragmentScanProductBinding((ConstraintLayout) rootView, code1Button, codeButton, container,
                    divideLine, export1Button, exportButton, flImage, flProductImage,
                    historyPriceLayout, ivClose, ivTitle, ivTitleHead, llAction, llAction1,
                    llHistoryPrice, llPrice, llRetryView, loadingView, priceRecyclerView,
                    productImageView, retryButton, scrollContainer, scrollView, tvCodeInfo,
                    tvTitle);
        }
        // This is reached only by a break from the block above. getResourceName turns the failed
        // numeric id into its qualified name, so the NullPointerException message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
