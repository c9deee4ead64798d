/*
 * Binds the object detection guide dialog layout into final typed fields: a ConstraintLayout root
 * with three text views, a lighting animation view and a video view. inflate creates the tree and
 * calls bind, which looks up the five children in a fixed order. bind stops at the first absent
 * child and throws with its resource name; otherwise it builds the binding once with all six
 * views.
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

public final class DialogObjectDetectGuideBinding implements ViewBinding {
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

  public DialogObjectDetectGuideBinding(@NonNull ConstraintLayout root,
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

  @NonNull
  public static DialogObjectDetectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the branch below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_object_detect_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObjectDetectGuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A break here skips the constructor call, so a binding is never built with any null field.
    missingId: {
      id = R.id.demo_button;
      AppCompatTextView demoButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      AppCompatTextView gotItButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.guideDemoLightView;
      // The cast assumes the view with this id is a LightingAnimationView; a different type in the
      // layout throws ClassCastException rather than returning null.
      LightingAnimationView guideDemoLightView =
          (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (guideDemoLightView == null) {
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

      return new DialogObjectDetectGuideBinding((ConstraintLayout) rootView, demoButton,
          gotItButton, guideDemoLightView, tvTip, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if demo_button and got_it_button exist but guideDemoLightView does not, id is
    // R.id.guideDemoLightView when the block exits and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
