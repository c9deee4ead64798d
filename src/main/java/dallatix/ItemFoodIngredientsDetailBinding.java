/*
 * Exposes the views of the item_food_ingredients_detail layout as non-null fields: two nested
 * ConstraintLayouts, a ShapeableImageView, an AppCompatTextView and a YoloTextView. The
 * three-argument inflate builds the layout and hands its root to bind. bind looks up clChild,
 * clParent, ivIcon, tvName and tvName2 in that order. It returns a binding holding all five, or
 * throws NullPointerException naming the first id that was not found.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class ItemFoodIngredientsDetailBinding implements ViewBinding {
  /**
   * This is the view bind receives, cast to ConstraintLayout, and is separate from the clChild and
   * clParent found inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChild;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * tvName2 must be a YoloTextView; a view of another class at that id makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  public final YoloTextView tvName2;

  public ItemFoodIngredientsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChild, @NonNull ConstraintLayout clParent,
      @NonNull ShapeableImageView ivIcon, @NonNull AppCompatTextView tvName,
      @NonNull YoloTextView tvName2) {
    this.rootView = rootView;
    this.clChild = clChild;
    this.clParent = clParent;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodIngredientsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back. parent serves only for layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_ingredients_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodIngredientsDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_clChild =  R.id.clChild;
    // Breaking out of this block leads to the throw. Only a full set of five views reaches the
    // return inside it.
    Update_R_id_clChild: {
      ConstraintLayout clChild = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clChild);
      if (clChild == null) {
        break Update_R_id_clChild;
      }

      int R_id_clParent =  R.id.clParent;
      ConstraintLayout clParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clParent);
      if (clParent == null) {
        R_id_clChild =  R_id_clParent;
        break Update_R_id_clChild;
      }

      int R_id_ivIcon =  R.id.ivIcon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        // Example: with clChild and clParent found but ivIcon missing, the message names ivIcon,
        // and tvName and tvName2 are skipped.
        R_id_clChild =  R_id_ivIcon;
        break Update_R_id_clChild;
      }

      int R_id_tvName =  R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        R_id_clChild =  R_id_tvName;
        break Update_R_id_clChild;
      }

      int R_id_tvName2 =  R.id.tvName2;
      YoloTextView tvName2 = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.tvName2);
      if (tvName2 == null) {
        R_id_clChild =  R_id_tvName2;
        break Update_R_id_clChild;
      }

      return new ItemFoodIngredientsDetailBinding((ConstraintLayout) rootView, clChild, clParent,
          ivIcon, tvName, tvName2);
    }
    String resourceName = rootView.getResources().getResourceName(R_id_clChild);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
