/*
 * Wraps the fragment_details_score layout, whose root is a LinearLayout, as twelve typed child
 * fields: three image icons, two RecyclerViews and seven text views, six of them YoloTextView.
 * inflate builds the tree and passes the root to bind. bind resolves every id in field order and
 * either returns the binding or throws NullPointerException for the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class FragmentDetailsScoreBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, unlike the ConstraintLayout roots of the activity and dialog
   * bindings, and bind casts to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivNegativeIcon;

  @NonNull
  public final AppCompatImageView ivNutritionIcon;

  @NonNull
  public final AppCompatImageView ivPositiveIcon;

  /**
   * Both lists are held here only as views; this class configures nothing on them.
   */
  @NonNull
  public final RecyclerView rvNegativeView;

  @NonNull
  public final RecyclerView rvPositiveView;

  @NonNull
  public final YoloTextView tvNegativePoint;

  @NonNull
  public final YoloTextView tvNegativeTitle;

  @NonNull
  public final YoloTextView tvNutritionScore;

  @NonNull
  public final YoloTextView tvNutritionTitle;

  /**
   * The one text field typed AppCompatTextView rather than YoloTextView; bind's cast for it must
   * match the layout tag.
   */
  @NonNull
  public final AppCompatTextView tvNutritionWarning;

  @NonNull
  public final YoloTextView tvPositivePoint;

  @NonNull
  public final YoloTextView tvPositiveTitle;

  /**
   * Assigns all twelve views as passed, without null checks; bind is the path that validates them.
   */
  public FragmentDetailsScoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNegativeIcon, @NonNull AppCompatImageView ivNutritionIcon,
      @NonNull AppCompatImageView ivPositiveIcon, @NonNull RecyclerView rvNegativeView,
      @NonNull RecyclerView rvPositiveView, @NonNull YoloTextView tvNegativePoint,
      @NonNull YoloTextView tvNegativeTitle, @NonNull YoloTextView tvNutritionScore,
      @NonNull YoloTextView tvNutritionTitle, @NonNull AppCompatTextView tvNutritionWarning,
      @NonNull YoloTextView tvPositivePoint, @NonNull YoloTextView tvPositiveTitle) {
    this.rootView = rootView;
    this.ivNegativeIcon = ivNegativeIcon;
    this.ivNutritionIcon = ivNutritionIcon;
    this.ivPositiveIcon = ivPositiveIcon;
    this.rvNegativeView = rvNegativeView;
    this.rvPositiveView = rvPositiveView;
    this.tvNegativePoint = tvNegativePoint;
    this.tvNegativeTitle = tvNegativeTitle;
    this.tvNutritionScore = tvNutritionScore;
    this.tvNutritionTitle = tvNutritionTitle;
    this.tvNutritionWarning = tvNutritionWarning;
    this.tvPositivePoint = tvPositivePoint;
    this.tvPositiveTitle = tvPositiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below controls attachment; parent still provides
    // layout params. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_details_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere inside skips the return and falls to the throw, with id naming the failed
    // lookup.
    missingId: {
      id = R.id.ivNegativeIcon;
      AppCompatImageView ivNegativeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNegativeIcon == null) {
        break missingId;
      }

      id = R.id.ivNutritionIcon;
      AppCompatImageView ivNutritionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNutritionIcon == null) {
        break missingId;
      }

      id = R.id.ivPositiveIcon;
      AppCompatImageView ivPositiveIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPositiveIcon == null) {
        break missingId;
      }

      // First non-image lookup; a missing icon above would already have ended the search.
      id = R.id.rvNegativeView;
      RecyclerView rvNegativeView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNegativeView == null) {
        break missingId;
      }

      id = R.id.rvPositiveView;
      RecyclerView rvPositiveView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPositiveView == null) {
        break missingId;
      }

      id = R.id.tvNegativePoint;
      YoloTextView tvNegativePoint = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativePoint == null) {
        break missingId;
      }

      id = R.id.tvNegativeTitle;
      YoloTextView tvNegativeTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeTitle == null) {
        break missingId;
      }

      // If tvNutritionScore is missing, id stays R.id.tvNutritionScore, the four later lookups are
      // skipped, and the message names tvNutritionScore.
      id = R.id.tvNutritionScore;
      YoloTextView tvNutritionScore = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionScore == null) {
        break missingId;
      }

      id = R.id.tvNutritionTitle;
      YoloTextView tvNutritionTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionTitle == null) {
        break missingId;
      }

      id = R.id.tvNutritionWarning;
      // Cast to AppCompatTextView, not YoloTextView; a mismatched tag would throw
      // ClassCastException here rather than the NullPointerException below.
      AppCompatTextView tvNutritionWarning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionWarning == null) {
        break missingId;
      }

      id = R.id.tvPositivePoint;
      YoloTextView tvPositivePoint = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositivePoint == null) {
        break missingId;
      }

      id = R.id.tvPositiveTitle;
      YoloTextView tvPositiveTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveTitle == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentDetailsScoreBinding((LinearLayout) rootView, ivNegativeIcon,
          ivNutritionIcon, ivPositiveIcon, rvNegativeView, rvPositiveView, tvNegativePoint,
          tvNegativeTitle, tvNutritionScore, tvNutritionTitle, tvNutritionWarning, tvPositivePoint,
          tvPositiveTitle);
    }
    // Resolves the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
