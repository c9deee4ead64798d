/*
 * Binds the views of the second guide screen layout under a ConstraintLayout root. These are two
 * action buttons, two tip texts, an image view, a LightingAnimationView and three Guidelines.
 * Either `inflate` overload ends in `bind`, which looks up all nine children in a fixed order.
 * `bind` returns an instance only when every child is found and otherwise throws, naming the first
 * missing ID. The one-argument `inflate` is a shorthand that uses no parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.LightingAnimationView;

public final class FragmentGuide2Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView allowButton;

    /**
     * The three Guidelines are layout helpers with no drawing of their own, yet `bind` still
     * requires each to exist under its ID or it throws.
     */
    @NonNull public final Guideline bottomGuideline1;

    @NonNull
    public final Guideline bottomGuideline2;

    @NonNull
    public final Guideline bottomGuideline3;

    /**
     * The lookup result is cast to LightingAnimationView, so the layout element with this ID must
     * be that class or a subclass, or `bind` throws a ClassCastException.
     */
    @NonNull
    public final LightingAnimationView guideDemoLightView;

    @NonNull
    public final AppCompatTextView notButton;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTip2;

    @NonNull
    public final AppCompatImageView videoView;

    /**
     * Stores the arguments as given. The three Guideline parameters share a type, so their order
     * decides which one becomes `bottomGuideline1`, `bottomGuideline2` and `bottomGuideline3`.
     */
    public FragmentGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView allowButton, @NonNull Guideline bottomGuideline1, @NonNull Guideline bottomGuideline2, @NonNull Guideline bottomGuideline3, @NonNull LightingAnimationView guideDemoLightView, @NonNull AppCompatTextView notButton, @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTip2, @NonNull AppCompatImageView videoView) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.bottomGuideline1 = bottomGuideline1;
        this.bottomGuideline2 = bottomGuideline2;
        this.bottomGuideline3 = bottomGuideline3;
        this.guideDemoLightView = guideDemoLightView;
        this.notButton = notButton;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
        this.videoView = videoView;
    }

    @NonNull
    public static FragmentGuide2Binding bind(@NonNull View view) {
        // `id` tracks the ID being looked up so the exception names the first missing view. Later
        // lookups are skipped once one fails.
        int id = R.id.allowButton;
        AppCompatTextView allowButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.allowButton);
        if (allowButton != null) {
            id = R.id.bottomGuideline1;
            // The local variables `guideline`, `guideline2` and `guideline3` hold
            // `bottomGuideline1`, `bottomGuideline2` and `bottomGuideline3` in that order, and are
            // passed to the constructor in the same order.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomGuideline1);
            if (guideline != null) {
                id = R.id.bottomGuideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomGuideline2);
                if (guideline2 != null) {
                    id = R.id.bottomGuideline3;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.bottomGuideline3);
                    if (guideline3 != null) {
                        id = R.id.guideDemoLightView;
                        LightingAnimationView lightingAnimationView = (LightingAnimationView) ViewBindings.findChildViewById(view, R.id.guideDemoLightView);
                        if (lightingAnimationView != null) {
                            id = R.id.notButton;
                            AppCompatTextView notButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.notButton);
                            if (notButton != null) {
                                id = R.id.tv_tip;
                                AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                                if (tvTip != null) {
                                    id = R.id.tv_tip2;
                                    AppCompatTextView tvTip2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_tip2);
                                    if (tvTip2 != null) {
                                        id = R.id.video_view;
                                        AppCompatImageView videoView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.video_view);
                                        if (videoView != null) {
                                            // Reached only after all nine lookups succeed. The
                                            // root is cast to ConstraintLayout, which its class
                                            // must be.
                                            return new FragmentGuide2Binding((ConstraintLayout) view, allowButton, guideline, guideline2, guideline3, lightingAnimationView, notButton, tvTip, tvTip2, videoView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGuide2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the inflated layout gets no parent layout parameters
        // and `addView` is never called.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentGuide2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False here plus the separate `addView` keeps the parent's layout parameters while `bind`
        // receives the inflated root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_guide2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
