/*
 * Binds the fragment_scan_food layout to typed fields for a food scan screen. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves eleven child views by ID
 * in a fixed sequence, casting each one to the class its field expects. It then passes them, in
 * that same sequence, to the constructor, which stores each in a final field; if any ID is absent
 * it throws instead. getRoot returns the LinearLayout that encloses all of them.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.CustomGradeImageView;
import com.obmeren.qr.whiz.widget.CustomScoreImageView;
import com.obmeren.qr.whiz.widget.EcoScoreImageView;

public final class ScanFoodBinding implements ViewBinding {

    @NonNull
    public final FrameLayout caloriesItem;

    @NonNull
    public final AppCompatTextView caloriesLabel;

    @NonNull
    public final AppCompatTextView caloriesValue;

    @NonNull
    public final LinearLayout elementBg;

    @NonNull
    public final CustomGradeImageView novaImage;

    @NonNull
    public final FrameLayout novaItem;

    /**
     * Filled from R.id.food_iv_nutrl_score.
     */
    @NonNull
    public final CustomScoreImageView nutrlScoreImage;

    @NonNull
    public final FrameLayout nutrScoreItem;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from R.id.food_score_item, the sixth lookup in bind.
     */
    @NonNull
    public final FrameLayout scoreItem;

    /**
     * Filled from R.id.food_tv_food_score_value and cast to EcoScoreImageView. A view of another
     * class under that ID fails bind with ClassCastException.
     */
    @NonNull
    public final EcoScoreImageView scoreValue;

    /**
     * Parameters follow bind's lookup sequence, not the order the fields are declared in. For
     * example, the second FrameLayout argument goes to scoreItem and the fourth to nutrScoreItem.
     * Four FrameLayouts, two LinearLayouts and two AppCompatTextViews share types, so a swapped
     * argument compiles and silently misbinds.
     */
    public ScanFoodBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout2, @NonNull CustomGradeImageView customGradeImageView, @NonNull CustomScoreImageView customScoreImageView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull EcoScoreImageView ecoScoreImageView, @NonNull FrameLayout frameLayout3, @NonNull FrameLayout frameLayout4) {
        this.rootView = linearLayout;
        this.caloriesItem = frameLayout;
        this.elementBg = linearLayout2;
        this.novaImage = customGradeImageView;
        this.nutrlScoreImage = customScoreImageView;
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment would leave the final field unset and fail to compile.
        this.recyclerView = recyclerView;
        this.scoreItem = frameLayout2;
        this.caloriesLabel = appCompatTextView;
        this.caloriesValue = appCompatTextView2;
        this.scoreValue = ecoScoreImageView;
        this.novaItem = frameLayout3;
        this.nutrScoreItem = frameLayout4;
    }

    @NonNull
    public static ScanFoodBinding bind(@NonNull View view) {
        // Eleven lookups run in a fixed order, each only if every earlier one succeeded. i is set
        // just before each lookup. If the first nine succeed but nova_item is absent, i holds
        // R.id.nova_item when control falls through to the throw.
        int i = R.id.calories_item;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.calories_item);
        if (frameLayout != null) {
            i = R.id.food_element_bg;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.food_element_bg);
            if (linearLayout != null) {
                i = R.id.food_iv_nova;
                CustomGradeImageView customGradeImageView = (CustomGradeImageView) ViewBindings.findChildViewById(view, R.id.food_iv_nova);
                if (customGradeImageView != null) {
                    i = R.id.food_iv_nutrl_score;
                    CustomScoreImageView customScoreImageView = (CustomScoreImageView) ViewBindings.findChildViewById(view, R.id.food_iv_nutrl_score);
                    if (customScoreImageView != null) {
                        i = R.id.food_rv_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.food_rv_recycler_view);
                        if (recyclerView != null) {
                            i = R.id.food_score_item;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.food_score_item);
                            if (frameLayout2 != null) {
                                i = R.id.food_tv_calories;
                                // food_tv_calories goes to caloriesLabel, and the next lookup,
                                // food_tv_food_calories_value, goes to caloriesValue. Both are the
                                // same type, so keep this pairing if either ID changes.
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.food_tv_calories);
                                if (appCompatTextView != null) {
                                    i = R.id.food_tv_food_calories_value;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.food_tv_food_calories_value);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.food_tv_food_score_value;
                                        EcoScoreImageView ecoScoreImageView = (EcoScoreImageView) ViewBindings.findChildViewById(view, R.id.food_tv_food_score_value);
                                        if (ecoScoreImageView != null) {
                                            i = R.id.nova_item;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nova_item);
                                            if (frameLayout3 != null) {
                                                i = R.id.nutir_score_item;
                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.nutir_score_item);
                                                if (frameLayout4 != null) {
                                                    // The root is cast to LinearLayout, so a different
                                                    // top element fails with ClassCastException after
                                                    // all eleven lookups succeed. Arguments are passed
                                                    // in the same order the views were found.
                                                    return new ScanFoodBinding((LinearLayout) view, frameLayout, linearLayout, customGradeImageView, customScoreImageView, recyclerView, frameLayout2, appCompatTextView, appCompatTextView2, ecoScoreImageView, frameLayout3, frameLayout4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing ID is reported. Views after it are never looked up, so several
        // absent views need several runs to surface.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ScanFoodBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout_ attributes are not turned into layout
        // parameters and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ScanFoodBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the layout root, not the parent, reaches bind. It is attached
        // manually only when z is true, which with a null viewGroup throws NullPointerException.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_scan_food, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout stored by the constructor, typed narrowly so callers need no
        // cast.
        return this.rootView;
    }
}
