/*
 * Holds typed references to the five child views of the dialog_object_count_dialog layout: three
 * text views, a LightingAnimationView and an AssetsVideoView. inflate builds the tree and hands
 * its root to bind. bind resolves each child by id and either returns a filled binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.AssetsVideoView;
import com.obmeren.qr.whiz.widget.LightingAnimationView;


public final class DialogObjectCountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView demoButton;

    @NonNull
    public final AppCompatTextView gotItButton;

    @NonNull
    public final LightingAnimationView guideDemoLightView;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AssetsVideoView videoView;

    /**
     * Stores the views as given without checking them; bind is the path that ensures none of them
     * is null.
     */
    public DialogObjectCountBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView demoButton, @NonNull AppCompatTextView gotItButton,
            @NonNull LightingAnimationView guideDemoLightView, @NonNull AppCompatTextView tvTip,
            @NonNull AssetsVideoView videoView) {
        this.root = root;
        this.demoButton = demoButton;
        this.gotItButton = gotItButton;
        this.guideDemoLightView = guideDemoLightView;
        this.tvTip = tvTip;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true. Inflating without attaching and then
     * calling addView keeps the returned root as the layout's own top view, while a given parent
     * still supplies its layout params.
     */
    @NonNull
    public static DialogObjectCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_object_count_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogObjectCountBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order, demo_button first and video_view last, so when several ids
        // are missing the error names the earliest one in that order; with both got_it_button and
        // tv_tip absent it reports got_it_button.
        missingId: {
            id = R.id.demo_button;
            AppCompatTextView demoButton = ViewBindings.findChildViewById(rootView, id);
            if (demoButton == null) {
                break missingId;
            }

            id = R.id.got_it_button;
            AppCompatTextView gotItButton = ViewBindings.findChildViewById(rootView, id);
            if (gotItButton == null) {
                break missingId;
            }

            id = R.id.guideDemoLightView;
            LightingAnimationView guideDemoLightView = ViewBindings.findChildViewById(rootView, id);
            if (guideDemoLightView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.video_view;
            AssetsVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose top element is not a
            // ConstraintLayout fails here with ClassCastException even when all five children were
            // found.
            return new DialogObjectCountBinding((ConstraintLayout) rootView, demoButton, gotItButton,
                    guideDemoLightView, tvTip, videoView);
        }
        // Turns the int id left by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
