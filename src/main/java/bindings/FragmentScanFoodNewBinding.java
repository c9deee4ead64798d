/*
 * Keeps typed references to the views of the fragment_scan_food_new layout, including a nested
 * binding for the block included under R.id.operate_action_layout. Both inflate overloads end in
 * bind, which looks up thirty-two child ids in a fixed order. It either returns an instance with
 * every view set or throws, naming the first id it could not find. The nested block is bound in
 * the middle of that sequence, so a view missing inside it fails before the later outer ids are
 * checked. Several field names differ from their ids, so the id used in bind is the reliable link
 * to the layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.HalfCircularProgressView;
import com.obmeren.qr.whiz.widget.HistoryPriceLayout;
import com.obmeren.qr.whiz.widget.NutriScoreProgressView;
import com.obmeren.qr.whiz.widget.ProductImageView;

/**
 * Every field is final and set once in the constructor; bind creates instances only after every
 * view has been found.
 */
public final class FragmentScanFoodNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout caloriesButton;

  @NonNull
  public final HalfCircularProgressView caloriesProgress;

  /**
   * Bound from R.id.code1_button, a different view from codeButton, which comes from
   * R.id.code_button.
   */
  @NonNull
  public final AppCompatImageView code1Button;

  @NonNull
  public final LinearLayout codeButton;

  /**
   * Bound from R.id.export1_button; exportButton below comes from R.id.export_button.
   */
  @NonNull
  public final AppCompatImageView export1Button;

  @NonNull
  public final FrameLayout exportButton;

  /**
   * Bound from R.id.fl_product_image, the same id the details-result binding uses for its image
   * container.
   */
  @NonNull
  public final FrameLayout productImageContainer;

  @NonNull
  public final HistoryPriceLayout historyPriceLayout;

  @NonNull
  public final LinearLayout ingredientButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView titleHead;

  /**
   * Bound from R.id.ll_action, and the layout entry must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llAction;

  /**
   * Bound from R.id.ll_action1; this is not the same view as llAction, which comes from
   * R.id.ll_action.
   */
  @NonNull
  public final LinearLayout actionButtons;

  /**
   * Bound from R.id.llActionView, separate from both llAction and actionButtons.
   */
  @NonNull
  public final LinearLayout llActionView;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llHistoryPrice;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Bound from R.id.nutri_score_progress; the layout entry must be this custom widget type.
   */
  @NonNull
  public final NutriScoreProgressView nutriScoreProgress;

  /**
   * Not a view but the binding of the included block. Its root is the view found under
   * R.id.operate_action_layout, and its own four buttons are reached through it.
   */
  @NonNull
  public final OperateActionLayoutBinding operateActionLayout;

  /**
   * Bound from R.id.price_recycler_view; nothing in this class sets its adapter or layout manager,
   * so the caller has to.
   */
  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final ProductImageView productImageView;

  @NonNull
  public final LinearLayout scoreButton;

  @NonNull
  public final LinearLayout scrollContainer;

  /**
   * Bound from R.id.scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topContent;

  /**
   * Bound from R.id.tv_analysic_score.
   */
  @NonNull
  public final AppCompatTextView analysisScoreText;

  @NonNull
  public final AppCompatTextView caloriesText;

  /**
   * Bound from R.id.tvCodeInfo.
   */
  @NonNull
  public final AppCompatTextView codeInfoText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView ingredientText;

  /**
   * Bound from R.id.tvTitle.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A text view despite the Button suffix, bound from R.id.view_all_button.
   */
  @NonNull
  public final AppCompatTextView viewAllButton;

  /**
   * Stores the arguments in field order without any checks. Callers must keep this order exactly,
   * because many parameters share a type and a swap would still compile.
   */
  public FragmentScanFoodNewBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout caloriesButton,
      @NonNull HalfCircularProgressView caloriesProgress, @NonNull AppCompatImageView code1Button,
      @NonNull LinearLayout codeButton, @NonNull AppCompatImageView export1Button,
      @NonNull FrameLayout exportButton, @NonNull FrameLayout productImageContainer,
      @NonNull HistoryPriceLayout historyPriceLayout, @NonNull LinearLayout ingredientButton,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView titleHead,
      @NonNull ConstraintLayout llAction, @NonNull LinearLayout actionButtons,
      @NonNull LinearLayout llActionView, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llHistoryPrice, @NonNull LinearLayout llPrice,
      @NonNull NutriScoreProgressView nutriScoreProgress,
      @NonNull OperateActionLayoutBinding operateActionLayout,
      @NonNull RecyclerView priceRecyclerView, @NonNull ProductImageView productImageView,
      @NonNull LinearLayout scoreButton, @NonNull LinearLayout scrollContainer,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topContent,
      @NonNull AppCompatTextView analysisScoreText, @NonNull AppCompatTextView caloriesText,
      @NonNull AppCompatTextView codeInfoText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView ingredientText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView viewAllButton) {
    this.root = root;
    this.caloriesButton = caloriesButton;
    this.caloriesProgress = caloriesProgress;
    this.code1Button = code1Button;
    this.codeButton = codeButton;
    this.export1Button = export1Button;
    this.exportButton = exportButton;
    this.productImageContainer = productImageContainer;
    this.historyPriceLayout = historyPriceLayout;
    this.ingredientButton = ingredientButton;
    this.closeButton = closeButton;
    this.titleHead = titleHead;
    this.llAction = llAction;
    this.actionButtons = actionButtons;
    this.llActionView = llActionView;
    this.llDescription = llDescription;
    this.llHistoryPrice = llHistoryPrice;
    this.llPrice = llPrice;
    this.nutriScoreProgress = nutriScoreProgress;
    this.operateActionLayout = operateActionLayout;
    this.priceRecyclerView = priceRecyclerView;
    this.productImageView = productImageView;
    this.scoreButton = scoreButton;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.topContent = topContent;
    this.analysisScoreText = analysisScoreText;
    this.caloriesText = caloriesText;
    this.codeInfoText = codeInfoText;
    this.descriptionText = descriptionText;
    this.ingredientText = ingredientText;
    this.titleText = titleText;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView.
    return root;
  }

  @NonNull
  public static FragmentScanFoodNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanFoodNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root rather than
    // the parent; attaching is left to the addView below. A given parent still supplies the root's
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_food_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentScanFoodNewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was missing.
    int id;
    // Leaving the block early reports the id of the first view that is missing.
    missingId: {
      // Each lookup searches the views inside rootView and casts the result to the declared local
      // type. A layout entry of another type therefore fails with ClassCastException rather than a
      // break.
      id = R.id.calories_button;
      LinearLayout caloriesButton = ViewBindings.findChildViewById(rootView, id);
      if (caloriesButton == null) {
        break missingId;
      }

      id = R.id.calories_progress;
      HalfCircularProgressView caloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (caloriesProgress == null) {
        break missingId;
      }

      id = R.id.code1_button;
      AppCompatImageView code1Button = ViewBindings.findChildViewById(rootView, id);
      if (code1Button == null) {
        break missingId;
      }

      id = R.id.code_button;
      LinearLayout codeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.export1_button;
      AppCompatImageView export1Button = ViewBindings.findChildViewById(rootView, id);
      if (export1Button == null) {
        break missingId;
      }

      id = R.id.export_button;
      FrameLayout exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.fl_product_image;
      FrameLayout productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }

      id = R.id.history_price_layout;
      HistoryPriceLayout historyPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyPriceLayout == null) {
        break missingId;
      }

      id = R.id.ingredient_button;
      LinearLayout ingredientButton = ViewBindings.findChildViewById(rootView, id);
      if (ingredientButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_title_head;
      AppCompatImageView titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }

      id = R.id.ll_action;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_action1;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.llActionView;
      LinearLayout llActionView = ViewBindings.findChildViewById(rootView, id);
      if (llActionView == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_history_price;
      LinearLayout llHistoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.nutri_score_progress;
      NutriScoreProgressView nutriScoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (nutriScoreProgress == null) {
        break missingId;
      }

      id = R.id.operate_action_layout;
      // Kept as a plain View because only the nested binding needs its concrete type.
      View operateActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateActionLayout == null) {
        break missingId;
      }
      // Binding the included block here can throw its own exception naming an id inside that
      // block, before any later outer id is checked. For example, a missing R.id.coupon_button
      // stops bind before R.id.price_recycler_view is looked up.
      OperateActionLayoutBinding binding_operateActionLayout = OperateActionLayoutBinding.bind(operateActionLayout);

      id = R.id.price_recycler_view;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.product_image_view;
      ProductImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.score_button;
      LinearLayout scoreButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreButton == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topContent;
      ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.tv_analysic_score;
      AppCompatTextView analysisScoreText = ViewBindings.findChildViewById(rootView, id);
      if (analysisScoreText == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      AppCompatTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.tvCodeInfo;
      AppCompatTextView codeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (codeInfoText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_ingredient;
      AppCompatTextView ingredientText = ViewBindings.findChildViewById(rootView, id);
      if (ingredientText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      AppCompatTextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups and the nested bind succeeded; rootView must
      // itself be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentScanFoodNewBinding((ConstraintLayout) rootView, caloriesButton, caloriesProgress, code1Button,
          codeButton, export1Button, exportButton, productImageContainer, historyPriceLayout,
          ingredientButton, closeButton, titleHead, llAction, actionButtons, llActionView,
          llDescription, llHistoryPrice, llPrice, nutriScoreProgress, binding_operateActionLayout,
          priceRecyclerView, productImageView, scoreButton, scrollContainer, scrollView, topContent,
          analysisScoreText, caloriesText, codeInfoText, descriptionText, ingredientText, titleText,
          viewAllButton);
    }
    // Example: if every id up to R.id.iv_title_head is found but R.id.ll_action is not, id still
    // holds R.id.ll_action. The message then ends with its full resource name, which
    // getResourceName builds as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
