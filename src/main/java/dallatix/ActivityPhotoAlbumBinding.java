/*
 * Holds typed references to the photo album layout's root and five named child views, so callers
 * can skip repeated id lookups. Either inflate overload creates the view tree and passes it to
 * bind. bind resolves every required child in a fixed order, then either builds the binding or
 * throws an exception naming the first absent id. The fields are final and set once, so a binding
 * always refers to one inflated tree.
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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPhotoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout albumTabLayout;

  @NonNull
  public final ConstraintLayout clAlbumTopBar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvManageImage;

  @NonNull
  public final ViewPager2 vpAlbum;

  public ActivityPhotoAlbumBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout albumTabLayout, @NonNull ConstraintLayout clAlbumTopBar,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvManageImage,
      @NonNull ViewPager2 vpAlbum) {
    this.root = root;
    this.albumTabLayout = albumTabLayout;
    this.clAlbumTopBar = clAlbumTopBar;
    this.ivClose = ivClose;
    this.tvManageImage = tvManageImage;
    this.vpAlbum = vpAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.albumTabLayout;
      TabLayout albumTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (albumTabLayout == null) {
        break missingId;
      }

      id = R.id.clAlbumTopBar;
      ConstraintLayout clAlbumTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAlbumTopBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvManageImage;
      AppCompatTextView tvManageImage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManageImage == null) {
        break missingId;
      }

      id = R.id.vpAlbum;
      ViewPager2 vpAlbum = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAlbum == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityPhotoAlbumBinding((ConstraintLayout) rootView, albumTabLayout,
          clAlbumTopBar, ivClose, tvManageImage, vpAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if vpAlbum is absent but the four earlier views exist, id holds R.id.vpAlbum and
    // the message ends with that id's resource name. Only the first absent view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
