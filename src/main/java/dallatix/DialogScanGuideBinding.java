/*
 * Binds the dialog_scan_guide layout, whose CardView root holds two text buttons, a tip text, a
 * LightingAnimationView and an AssetsVideoView, to one object with a public final field per view.
 * inflate creates the tree and hands its root to bind. bind resolves the five children by ID in a
 * fixed order and only then casts the root and calls the constructor. The first child that cannot
 * be found stops binding with a NullPointerException carrying that child's resource name.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.AssetsVideoView;
import com.obmeren.qr.whiz.widget.LightingAnimationView;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class DialogScanGuideBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatTextView gotItButton;

    @NonNull
    public final LightingAnimationView guideDemoLightView;

    @NonNull
    public final AppCompatTextView scanDemoButton;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Typed as AssetsVideoView, so a video_view whose class is not assignable to it makes the cast
     * in bind throw ClassCastException.
     */
    @NonNull
    public final AssetsVideoView videoView;

    /**
     * Only stores the references; nothing here starts, stops or configures any of the views.
     */
    public DialogScanGuideBinding(@NonNull CardView rootView,
                                  @NonNull AppCompatTextView gotItButton,
                                  @NonNull LightingAnimationView guideDemoLightView,
                                  @NonNull AppCompatTextView scanDemoButton,
                                  @NonNull AppCompatTextView tvTip, @NonNull AssetsVideoView videoView) {
        this.rootView = rootView;
        this.gotItButton = gotItButton;
        this.guideDemoLightView = guideDemoLightView;
        this.scanDemoButton = scanDemoButton;
        this.tvTip = tvTip;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScanGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the CardView root itself, which
        // bind can then cast. parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_scan_guide, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScanGuideBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.got_it_button;
            AppCompatTextView gotItButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            // If got_it_button is found but guideDemoLightView is not, the break leaves id at
            // R.id.guideDemoLightView, and the thrown message names that entry.
            id = R.id.guideDemoLightView;
            LightingAnimationView guideDemoLightView = (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (guideDemoLightView == null) {
                break missingId;
            }

            id = R.id.scan_demo_button;
            AppCompatTextView scanDemoButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (scanDemoButton == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.video_view;
            AssetsVideoView videoView = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView must itself be a CardView. Another class throws ClassCastException here,
            // after every child lookup has passed.
            return new DialogScanGuideBinding((CardView) rootView, gotItButton, guideDemoLightView,
                    scanDemoButton, tvTip, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
