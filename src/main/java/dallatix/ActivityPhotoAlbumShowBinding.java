/*
 * Exposes the views of the activity_photo_album_show layout as typed, non-null fields: a close
 * image, a PhotoView and a scan text view under a ConstraintLayout root. inflate builds the layout
 * and passes the root to bind. bind resolves ivCloseButton, photoView and scan_button in that
 * order, then either constructs the binding or throws NullPointerException naming the first
 * missing id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.PhotoView;

public final class ActivityPhotoAlbumShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  /**
   * The view at R.id.photoView must be a PhotoView, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatTextView scanButton;

  public ActivityPhotoAlbumShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseButton, @NonNull PhotoView photoView,
      @NonNull AppCompatTextView scanButton) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.photoView = photoView;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAlbumShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the returned view is the layout root, with parent
    // used only for layout params. An attachToParent of true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_photo_album_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumShowBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_ivCloseButton =  R.id.ivCloseButton;
    // Each failed lookup sets the id to report and breaks out. When all three views are found, the
    // block returns and the throw is never reached.
    Update_R_id_ivCloseButton: {
      AppCompatImageView ivCloseButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCloseButton);
      if (ivCloseButton == null) {
        break Update_R_id_ivCloseButton;
      }

      int R_id_photoView =  R.id.photoView;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.photoView);
      if (photoView == null) {
        // Example: ivCloseButton is found but photoView is missing, so R.id.photoView is reported
        // and scan_button is never looked up.
        R_id_ivCloseButton =  R_id_photoView;
        break Update_R_id_ivCloseButton;
      }

      int R_id_scan_button =  R.id.scan_button;
      AppCompatTextView scanButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.scan_button);
      if (scanButton == null) {
        R_id_ivCloseButton =  R_id_scan_button;
        break Update_R_id_ivCloseButton;
      }

      return new ActivityPhotoAlbumShowBinding((ConstraintLayout) rootView, ivCloseButton,
          photoView, scanButton);
    }
    String resourceName = rootView.getResources().getResourceName(R_id_ivCloseButton);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
