/*
 * Exposes the views of the fragment_purchase layout as typed, non-null fields under a
 * ConstraintLayout root: six Guidelines, a Lottie animation view, a RecyclerView and six
 * AppCompatTextViews. inflate builds the layout and passes its root to bind. bind looks up
 * fourteen views in a fixed order, casts each and passes them by position to the constructor. The
 * first lookup that returns null ends the search with a NullPointerException naming that id, so a
 * returned binding has every field set.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;

public final class FragmentPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six Guideline fields are looked up and cast like the other views. A layout missing any one
   * of them makes bind throw.
   */
  @NonNull
  public final Guideline guideline804;

  @NonNull
  public final Guideline guideline875;

  @NonNull
  public final Guideline guideline94;

  @NonNull
  public final Guideline guideline98;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineCenter2;

  @NonNull
  public final LottieAnimationView itemPurchaseLottie;

  @NonNull
  public final AppCompatTextView itemPurchaseSub1;

  @NonNull
  public final AppCompatTextView itemPurchaseSub2;

  @NonNull
  public final RecyclerView purchaseRvRecyclerView;

  @NonNull
  public final AppCompatTextView purchaseTvButton;

  @NonNull
  public final AppCompatTextView purchaseTvPrivacy;

  /**
   * Filled from the view with id purchase_tv_terms; unlike its neighbours, this field's name does
   * not follow its id.
   */
  @NonNull
  public final AppCompatTextView purchaseTerms;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Six AppCompatTextView parameters share a type, and so do six Guideline parameters. A
   * reordering here that bind does not follow would still compile but would put views in the wrong
   * fields.
   */
  public FragmentPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline804, @NonNull Guideline guideline875,
      @NonNull Guideline guideline94, @NonNull Guideline guideline98,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineCenter2,
      @NonNull LottieAnimationView itemPurchaseLottie, @NonNull AppCompatTextView itemPurchaseSub1,
      @NonNull AppCompatTextView itemPurchaseSub2, @NonNull RecyclerView purchaseRvRecyclerView,
      @NonNull AppCompatTextView purchaseTvButton, @NonNull AppCompatTextView purchaseTvPrivacy,
      @NonNull AppCompatTextView purchaseTerms, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.guideline804 = guideline804;
    this.guideline875 = guideline875;
    this.guideline94 = guideline94;
    this.guideline98 = guideline98;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenter2 = guidelineCenter2;
    this.itemPurchaseLottie = itemPurchaseLottie;
    this.itemPurchaseSub1 = itemPurchaseSub1;
    this.itemPurchaseSub2 = itemPurchaseSub2;
    this.purchaseRvRecyclerView = purchaseRvRecyclerView;
    this.purchaseTvButton = purchaseTvButton;
    this.purchaseTvPrivacy = purchaseTvPrivacy;
    this.purchaseTerms = purchaseTerms;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the layout root itself, which bind
    // needs. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_guideline =  R.id.guideline804;
    // Every failed lookup records its id and breaks out of this block. Only the return at its end
    // leaves bind normally.
    Update_R_id_guideline: {
      // The locals guideline to guideline4 hold the views for guideline804, guideline875,
      // guideline94 and guideline98, in that order, and reach the constructor by position.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline804);
      if (guideline == null) {
        break Update_R_id_guideline;
      }

      int R_id_guideline2 =  R.id.guideline875;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline875);
      if (guideline2 == null) {
        R_id_guideline =  R_id_guideline2;
        break Update_R_id_guideline;
      }

      int R_id_guideline3 =  R.id.guideline94;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline94);
      if (guideline3 == null) {
        R_id_guideline =  R_id_guideline3;
        break Update_R_id_guideline;
      }

      int R_id_guideline4 =  R.id.guideline98;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline98);
      if (guideline4 == null) {
        R_id_guideline =  R_id_guideline4;
        break Update_R_id_guideline;
      }

      int R_id_guidelineCenter =  R.id.guidelineCenter;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineCenter);
      if (guidelineCenter == null) {
        R_id_guideline =  R_id_guidelineCenter;
        break Update_R_id_guideline;
      }

      int R_id_guidelineCenter2 =  R.id.guidelineCenter2;
      Guideline guidelineCenter2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineCenter2);
      if (guidelineCenter2 == null) {
        R_id_guideline =  R_id_guidelineCenter2;
        break Update_R_id_guideline;
      }

      int R_id_itemPurchaseLottie =  R.id.itemPurchaseLottie;
      // If this id names a view of another type, the cast throws ClassCastException rather than
      // NullPointerException.
      LottieAnimationView itemPurchaseLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.itemPurchaseLottie);
      if (itemPurchaseLottie == null) {
        R_id_guideline =  R_id_itemPurchaseLottie;
        // Example: if all six guidelines resolve but itemPurchaseLottie is missing,
        // R.id.itemPurchaseLottie is reported and the seven later lookups are skipped.
        break Update_R_id_guideline;
      }

      int R_id_itemPurchaseSub1 =  R.id.itemPurchaseSub1;
      AppCompatTextView itemPurchaseSub1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.itemPurchaseSub1);
      if (itemPurchaseSub1 == null) {
        R_id_guideline =  R_id_itemPurchaseSub1;
        break Update_R_id_guideline;
      }

      int R_id_itemPurchaseSub2 =  R.id.itemPurchaseSub2;
      AppCompatTextView itemPurchaseSub2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.itemPurchaseSub2);
      if (itemPurchaseSub2 == null) {
        R_id_guideline =  R_id_itemPurchaseSub2;
        break Update_R_id_guideline;
      }

      int R_id_purchase_rv_recycler_view =  R.id.purchase_rv_recycler_view;
      RecyclerView purchaseRvRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.purchase_rv_recycler_view);
      if (purchaseRvRecyclerView == null) {
        R_id_guideline =  R_id_purchase_rv_recycler_view;
        break Update_R_id_guideline;
      }

      int R_id_purchase_tv_button =  R.id.purchase_tv_button;
      AppCompatTextView purchaseTvButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.purchase_tv_button);
      if (purchaseTvButton == null) {
        R_id_guideline =  R_id_purchase_tv_button;
        break Update_R_id_guideline;
      }

      int R_id_purchase_tv_privacy =  R.id.purchase_tv_privacy;
      AppCompatTextView purchaseTvPrivacy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.purchase_tv_privacy);
      if (purchaseTvPrivacy == null) {
        R_id_guideline =  R_id_purchase_tv_privacy;
        break Update_R_id_guideline;
      }

      int R_id_purchase_tv_terms =  R.id.purchase_tv_terms;
      AppCompatTextView purchaseTvTerms = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.purchase_tv_terms);
      if (purchaseTvTerms == null) {
        R_id_guideline =  R_id_purchase_tv_terms;
        break Update_R_id_guideline;
      }

      int R_id_tv_tip =  R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip);
      if (tvTip == null) {
        R_id_guideline =  R_id_tv_tip;
        break Update_R_id_guideline;
      }

      // Reached only when all fourteen lookups are non-null. The cast of rootView to
      // ConstraintLayout still throws ClassCastException for a root of another type.
      return new FragmentPurchaseBinding((ConstraintLayout) rootView, guideline, guideline2,
          guideline3, guideline4, guidelineCenter, guidelineCenter2, itemPurchaseLottie,
          itemPurchaseSub1, itemPurchaseSub2, purchaseRvRecyclerView, purchaseTvButton,
          purchaseTvPrivacy, purchaseTvTerms, tvTip);
    }
    // getResourceName turns the recorded id into package:type/entry form for the message, for
    // example ending in id/itemPurchaseLottie.
    String resourceName = rootView.getResources().getResourceName(R_id_guideline);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
