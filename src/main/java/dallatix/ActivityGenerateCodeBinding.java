/*
 * Exposes the views of the activity_generate_code layout as typed, non-null fields. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up six child views by id in a
 * fixed order, casts each to its declared type and hands them to the constructor. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its id resource,
 * so a returned binding has every field set. getRoot gives back the ConstraintLayout the binding
 * was built from.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class ActivityGenerateCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * another type fails with ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout clCreateCodeTopBar;

  @NonNull
  public final AppCompatTextView scanTvHomeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpGenerateHome;

  /**
   * Stores the views as given. Only bind checks them for null first; a direct caller must supply
   * all of them itself.
   */
  public ActivityGenerateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull ConstraintLayout clCreateCodeTopBar, @NonNull AppCompatTextView scanTvHomeTitle,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpGenerateHome) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAdContainer = bannerAdContainer;
    this.clCreateCodeTopBar = clCreateCodeTopBar;
    this.scanTvHomeTitle = scanTvHomeTitle;
    this.tabLayout = tabLayout;
    this.vpGenerateHome = vpGenerateHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // which is what bind needs. The parent only supplies layout params here, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_generate_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_back_button =  R.id.back_button;
    // Leaving this block by break is the only way to reach the throw below. The return inside it
    // is reached only when all six lookups succeed.
    Update_R_id_back_button: {
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break Update_R_id_back_button;
      }

      int R_id_banner_ad_container =  R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.banner_ad_container);
      if (bannerAdContainer == null) {
        // Example: if back_button is found but banner_ad_container is not, the reported id becomes
        // R.id.banner_ad_container. The lookups for the remaining four views are then skipped.
        R_id_back_button =  R_id_banner_ad_container;
        break Update_R_id_back_button;
      }

      int R_id_clCreateCodeTopBar =  R.id.clCreateCodeTopBar;
      ConstraintLayout clCreateCodeTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCreateCodeTopBar);
      if (clCreateCodeTopBar == null) {
        R_id_back_button =  R_id_clCreateCodeTopBar;
        break Update_R_id_back_button;
      }

      int R_id_scan_tv_home_title =  R.id.scan_tv_home_title;
      AppCompatTextView scanTvHomeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.scan_tv_home_title);
      if (scanTvHomeTitle == null) {
        R_id_back_button =  R_id_scan_tv_home_title;
        break Update_R_id_back_button;
      }

      int R_id_tab_layout =  R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        R_id_back_button =  R_id_tab_layout;
        break Update_R_id_back_button;
      }

      int R_id_vp_generate_home =  R.id.vp_generate_home;
      ViewPager2 vpGenerateHome = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vp_generate_home);
      if (vpGenerateHome == null) {
        R_id_back_button =  R_id_vp_generate_home;
        break Update_R_id_back_button;
      }

      return new ActivityGenerateCodeBinding((ConstraintLayout) rootView, backButton, bannerAdContainer,
          clCreateCodeTopBar, scanTvHomeTitle, tabLayout, vpGenerateHome);
    }
    // getResourceName returns the id in package:type/entry form. The message therefore ends in
    // something like id/banner_ad_container.
    String resourceName = rootView.getResources().getResourceName(R_id_back_button);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
