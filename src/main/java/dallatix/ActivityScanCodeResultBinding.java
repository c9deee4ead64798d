/*
 * Binds the scan result screen: a ConstraintLayout root whose fifteen named descendants become
 * public final fields. These include a nested button layout, a banner ad container, product and
 * result containers, a loading row with an animation view, and a top bar with a title and a close
 * icon. inflate creates the view tree from the layout resource and hands it to bind. bind resolves
 * each id in a fixed order and constructs the object only when all are found; otherwise it throws,
 * naming the first missing id. Callers reach the tree through getRoot.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class ActivityScanCodeResultBinding implements ViewBinding {

    @NonNull
    public final FrameLayout bannerAdContainer;

    /**
     * Holds the binding of the included button layout rather than a View, so the included widgets
     * are reached through this object's own fields.
     */
    @NonNull
    public final ButtonLayoutBinding buttonLayout;

    @NonNull
    public final ConstraintLayout clProductResult;

    @NonNull
    public final ConstraintLayout clResult;

    /**
     * A child container found by id cl_root, distinct from rootView, which is the view passed to
     * bind itself.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Typed as plain View, so no cast is applied when it is looked up.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final ShapeableImageView ivBarcode;

    @NonNull
    public final AppCompatImageView ivCloseBack;

    @NonNull
    public final ShapeableImageView ivCode;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final FrameLayout productContainer;

    @NonNull
    public final FrameLayout resultContainer;

    /**
     * The top-level view of the layout and the value returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final AppCompatTextView tvBarTitle;

    /**
     * Arguments are positional: the root first, then the children in the order the fields are
     * assigned below. Several share a type (five ConstraintLayouts, three FrameLayouts, two
     * ShapeableImageViews), so swapping two of them still compiles but wires the wrong view.
     */
    public ActivityScanCodeResultBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ButtonLayoutBinding buttonLayoutBinding, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull View view, @NonNull ShapeableImageView shapeableImageView, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ConstraintLayout constraintLayout5, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.bannerAdContainer = frameLayout;
        this.buttonLayout = buttonLayoutBinding;
        this.clProductResult = constraintLayout2;
        this.clResult = constraintLayout3;
        this.clRoot = constraintLayout4;
        this.divideLine = view;
        this.ivBarcode = shapeableImageView;
        this.ivCloseBack = appCompatImageView;
        this.ivCode = shapeableImageView2;
        this.llLoading = linearLayout;
        this.lottie = lottieAnimationView;
        this.productContainer = frameLayout2;
        this.resultContainer = frameLayout3;
        this.topBar = constraintLayout5;
        this.tvBarTitle = appCompatTextView;
    }

    @NonNull
    public static ActivityScanCodeResultBinding bind(@NonNull View view) {
        // i is overwritten just before each lookup, so when any lookup returns null the throw at
        // the end reports that id. Checks stop at the first miss, and later ids are not examined.
        int i = R.id.banner_ad_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.banner_ad_container);
        if (frameLayout != null) {
            i = R.id.buttonLayout;
            // Fetched as a plain View because it is handed to the nested binding rather than
            // stored directly.
            View buttonLayoutView = ViewBindings.findChildViewById(view, R.id.buttonLayout);
            if (buttonLayoutView != null) {
                // The nested bind checks the included layout's own children and may throw its own
                // exception before this method continues.
                ButtonLayoutBinding buttonLayoutBinding = ButtonLayoutBinding.bind(buttonLayoutView);
                i = R.id.cl_product_result;
                // Local names run one behind the constructor's. constraintLayout here becomes the
                // constructor's constraintLayout2 (clProductResult), and so on through
                // constraintLayout4 here becoming constraintLayout5 (topBar), because the
                // constructor's first ConstraintLayout is the root.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_product_result);
                if (constraintLayout != null) {
                    i = R.id.cl_result;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_result);
                    if (constraintLayout2 != null) {
                        i = R.id.cl_root;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_root);
                        if (constraintLayout3 != null) {
                            i = R.id.divide_line;
                            View divideLineView = ViewBindings.findChildViewById(view, R.id.divide_line);
                            if (divideLineView != null) {
                                i = R.id.ivBarcode;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivBarcode);
                                if (shapeableImageView != null) {
                                    i = R.id.ivCloseBack;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCloseBack);
                                    if (appCompatImageView != null) {
                                        i = R.id.ivCode;
                                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivCode);
                                        if (shapeableImageView2 != null) {
                                            i = R.id.ll_loading;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_loading);
                                            if (linearLayout != null) {
                                                i = R.id.lottie;
                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie);
                                                if (lottieAnimationView != null) {
                                                    i = R.id.productContainer;
                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.productContainer);
                                                    if (frameLayout2 != null) {
                                                        i = R.id.resultContainer;
                                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.resultContainer);
                                                        if (frameLayout3 != null) {
                                                            i = R.id.topBar;
                                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
                                                            if (constraintLayout4 != null) {
                                                                i = R.id.tvBarTitle;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvBarTitle);
                                                                if (appCompatTextView != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root cast fails with ClassCastException if the
                                                                    // top element is not a ConstraintLayout.
                                                                    return new ActivityScanCodeResultBinding((ConstraintLayout) view, frameLayout, buttonLayoutBinding, constraintLayout, constraintLayout2, constraintLayout3, divideLineView, shapeableImageView, appCompatImageView, shapeableImageView2, linearLayout, lottieAnimationView, frameLayout2, frameLayout3, constraintLayout4, appCompatTextView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if lottie is absent, i was last set to R.id.lottie, so the message carries that
        // id's full resource name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityScanCodeResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with no attach means layout params written on the layout's root element
        // are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityScanCodeResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached because an attached inflate returns the parent, and bind must
        // receive the new root. When z is true the view is then added with addView, which needs a
        // non-null viewGroup or a NullPointerException follows.
        View inflate = layoutInflater.inflate(R.layout.activity_scan_code_result, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
