/*
 * Gives typed access to the splash screen layout: inflate builds the view tree from
 * R.layout.activity_splash and hands it to bind, which looks up the single required Lottie child
 * and wraps it together with the root. Callers either go through inflate or call bind on a view
 * that is already inflated. On both paths a missing child throws before any binding object exists.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView splashLottieView;

    public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView splashLottieView) {
        this.rootView = rootView;
        this.splashLottieView = splashLottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the parent only supplies layout
        // params and the explicit addView below does the attaching. If attachToParent is true
        // while parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.splashLottieView;
            LottieAnimationView splashLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (splashLottieView == null) {
                break missingId;
            }

            return new ActivitySplashBinding((ConstraintLayout) rootView, splashLottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
