/*
 * Wraps the activity_guide layout as typed fields: a ConstraintLayout root, two AnimProgressBar
 * views and a ViewPager2. Both inflate overloads build the tree and pass its root to bind. bind
 * finds each child by id and either returns a populated binding or throws NullPointerException
 * naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.AnimProgressBar;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.animProgressBar1, whose name differs from this field's name, so renaming the
   * layout id means editing bind.
   */
  @NonNull
  public final AnimProgressBar progressBar1;

  @NonNull
  public final AnimProgressBar progressBar2;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimProgressBar progressBar1, @NonNull AnimProgressBar progressBar2,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the root by hand; parent still
    // supplies the root's layout params. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animProgressBar1;
      AnimProgressBar progressBar1 = (AnimProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.animProgressBar2;
      AnimProgressBar progressBar2 = (AnimProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, progressBar1, progressBar2,
          viewPager);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // animProgressBar2 is absent, id is R.id.animProgressBar2, the ViewPager2 is never searched,
    // and the message carries that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
