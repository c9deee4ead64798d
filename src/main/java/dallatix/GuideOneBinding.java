/*
 * Binds the fragment_guide1 layout to typed fields for a guide screen. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up seven child views in a fixed order
 * and builds the holder only if every one is found; otherwise it throws, naming the first view it
 * could not find. The fields are final and set once in the constructor, and getRoot gives callers
 * the ConstraintLayout that owns the bound views.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.LightingAnimationView;

public final class GuideOneBinding implements ViewBinding {

    @NonNull
    public final Guideline bottomGuideline1;

    /**
     * Declared as a plain View rather than a Guideline, so its lookup needs no cast and accepts
     * any view class carrying the bottomGuideline3 ID.
     */
    @NonNull
    public final View bottomGuideline3;

    @NonNull
    public final LightingAnimationView guideDemoLightView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final CardView nextButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTip2;

    /**
     * Arguments map to fields by position. The two AppCompatTextView parameters share a type, so
     * swapping them at a call site still compiles but binds tv_tip2 to tvTip.
     */
    public GuideOneBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull View view, @NonNull LightingAnimationView lightingAnimationView, @NonNull LottieAnimationView lottieAnimationView, @NonNull CardView cardView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.bottomGuideline1 = guideline;
        this.bottomGuideline3 = view;
        this.guideDemoLightView = lightingAnimationView;
        this.lottieView = lottieAnimationView;
        this.nextButton = cardView;
        this.tvTip = appCompatTextView;
        this.tvTip2 = appCompatTextView2;
    }

    @NonNull
    public static GuideOneBinding bind(@NonNull View view) {
        // Each lookup runs only if the one before it succeeded, and i is reassigned just before
        // each one. A failure at lottie_view therefore leaves i at R.id.lottie_view, and the
        // thrown message names that view, not bottomGuideline1.
        int i = R.id.bottomGuideline1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomGuideline1);
        if (guideline != null) {
            i = R.id.bottomGuideline3;
            View viewCovenanter = ViewBindings.findChildViewById(view, R.id.bottomGuideline3);
            if (viewCovenanter != null) {
                i = R.id.guideDemoLightView;
                // findChildViewById searches below the given root. A view found under this ID but
                // of another class fails the cast with ClassCastException, not with the
                // missing-view error.
                LightingAnimationView lightingAnimationView = (LightingAnimationView) ViewBindings.findChildViewById(view, R.id.guideDemoLightView);
                if (lightingAnimationView != null) {
                    i = R.id.lottie_view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_view);
                    if (lottieAnimationView != null) {
                        i = R.id.nextButton;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.nextButton);
                        if (cardView != null) {
                            i = R.id.tv_tip;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                            if (appCompatTextView != null) {
                                i = R.id.tv_tip2;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tip2);
                                if (appCompatTextView2 != null) {
                                    // The root is cast to ConstraintLayout, so a layout with any
                                    // other top element fails here even after all seven lookups
                                    // succeed.
                                    return new GuideOneBinding((ConstraintLayout) view, guideline, viewCovenanter, lightingAnimationView, lottieAnimationView, cardView, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID in i into its
        // full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GuideOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root's layout_ attributes cannot be turned into layout
        // parameters and the view is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GuideOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the fragment_guide1 root for bind; a
        // non-null viewGroup still supplies layout parameters. The view is added only when z is
        // true, and z true with a null viewGroup throws NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_guide1, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor, typed narrowly so callers need no
        // cast.
        return this.rootView;
    }
}
