/*
 * Gives typed access to the fragment_details_calories layout, rooted at a LinearLayout: four
 * CircularProgressView widgets, a RecyclerView and four text views. Callers get an instance from
 * inflate, which inflates the layout and may attach it, or from bind on a view that already
 * exists; the constructor only stores its arguments. bind checks the nine children one after
 * another and builds the binding only after all are found, so an instance from bind holds no null
 * view reference. The first lookup that returns null stops the checks and raises a
 * NullPointerException naming that id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.CircularProgressView;

public final class FragmentDetailsCaloriesBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it
   * receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularProgressView progressCircularFat;

  @NonNull
  public final CircularProgressView progressCircularSalt;

  @NonNull
  public final CircularProgressView progressCircularSaturatedFat;

  @NonNull
  public final CircularProgressView progressCircularSugars;

  @NonNull
  public final RecyclerView rvComponentView;

  @NonNull
  public final AppCompatTextView tvFat;

  @NonNull
  public final AppCompatTextView tvSaturatedFat;

  @NonNull
  public final AppCompatTextView tvSaturatedSalt;

  @NonNull
  public final AppCompatTextView tvSaturatedSugars;

  public FragmentDetailsCaloriesBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView progressCircularFat,
      @NonNull CircularProgressView progressCircularSalt,
      @NonNull CircularProgressView progressCircularSaturatedFat,
      @NonNull CircularProgressView progressCircularSugars, @NonNull RecyclerView rvComponentView,
      @NonNull AppCompatTextView tvFat, @NonNull AppCompatTextView tvSaturatedFat,
      @NonNull AppCompatTextView tvSaturatedSalt, @NonNull AppCompatTextView tvSaturatedSugars) {
    this.rootView = rootView;
    this.progressCircularFat = progressCircularFat;
    this.progressCircularSalt = progressCircularSalt;
    this.progressCircularSaturatedFat = progressCircularSaturatedFat;
    this.progressCircularSugars = progressCircularSugars;
    this.rvComponentView = rvComponentView;
    this.tvFat = tvFat;
    this.tvSaturatedFat = tvSaturatedFat;
    this.tvSaturatedSalt = tvSaturatedSalt;
    this.tvSaturatedSugars = tvSaturatedSugars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so a caller without a parent passes null and false.
   */
  @NonNull
  public static FragmentDetailsCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attachToParent is true. Adding the root through
    // parent.addView keeps the return value the LinearLayout root that bind casts, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_details_calories, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsCaloriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before searching, so on a break the message names exactly the child
    // that failed. Lookups stop at the first miss, so children later in the order are never
    // searched.
    missingId: {
      id = R.id.progressCircularFat;
      CircularProgressView progressCircularFat =
          (CircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircularFat == null) {
        break missingId;
      }

      id = R.id.progressCircularSalt;
      CircularProgressView progressCircularSalt =
          (CircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircularSalt == null) {
        break missingId;
      }

      id = R.id.progressCircularSaturatedFat;
      CircularProgressView progressCircularSaturatedFat =
          (CircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircularSaturatedFat == null) {
        break missingId;
      }

      id = R.id.progressCircularSugars;
      CircularProgressView progressCircularSugars =
          (CircularProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircularSugars == null) {
        break missingId;
      }

      // The RecyclerView is found the same way as the other children; bind leaves its adapter and
      // layout manager unset.
      id = R.id.rvComponentView;
      RecyclerView rvComponentView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvComponentView == null) {
        break missingId;
      }

      id = R.id.tvFat;
      AppCompatTextView tvFat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvSaturatedFat;
      AppCompatTextView tvSaturatedFat =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaturatedFat == null) {
        break missingId;
      }

      id = R.id.tvSaturatedSalt;
      AppCompatTextView tvSaturatedSalt =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaturatedSalt == null) {
        break missingId;
      }

      id = R.id.tvSaturatedSugars;
      AppCompatTextView tvSaturatedSugars =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaturatedSugars == null) {
        break missingId;
      }

      // The cast is unchecked, so a view passed to bind that is not a LinearLayout throws
      // ClassCastException here even when all nine children were found.
      return new FragmentDetailsCaloriesBinding((LinearLayout) rootView, progressCircularFat,
          progressCircularSalt, progressCircularSaturatedFat, progressCircularSugars,
          rvComponentView, tvFat, tvSaturatedFat, tvSaturatedSalt, tvSaturatedSugars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
