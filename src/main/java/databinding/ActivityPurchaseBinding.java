/*
 * Holds the purchase screen's root, top bar, restore text and offer pager. inflate builds the
 * layout and may add it to a parent, then bind finds the three children by id in order. The first
 * one that is missing ends the search with a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

/**
 * Binding for activity_purchase: the closing top bar, the restore link and the pager of offers.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final AppCompatTextView tvRestore;

  @NonNull
  public final ViewPager2 viewpager2;

  public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout toolBar, @NonNull AppCompatTextView tvRestore, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvRestore = tvRestore;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // All three children were found at this point. The root is cast to ConstraintLayout, and a
      // root of another type throws ClassCastException.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, toolBar, tvRestore, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
