/*
 * Binds a price-history panel to typed fields: a LineChatView, min and max price labels, a title,
 * a LottieAnimationView and the layouts around them. There is no inflate method here, so a caller
 * must already have an inflated hierarchy and pass it to bind. The root is kept as a plain View
 * with no cast, so any view type works as long as its descendants carry the ten ids. bind resolves
 * them in a fixed order and builds the binding only when all exist. Otherwise it throws and names
 * the first id it could not find.
 */
package dallatix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.historyprice.LineChatView;

public final class HistoryPriceBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so getRoot returns exactly the view that was
     * passed to bind.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout clHistoryPrice;

    @NonNull
    public final LineChatView lineChart;

    @NonNull
    public final LinearLayout llPriceRange;

    @NonNull
    public final LinearLayout llUnlock;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final AppCompatTextView tvHistoryPrice;

    /**
     * Found under tvMaxPrice, while tvMinPrice comes from tv_min_price. The ids follow different
     * styles, so a renamed layout id must match the exact string used in bind, not the field name.
     */
    @NonNull
    public final AppCompatTextView tvMaxPrice;

    @NonNull
    public final AppCompatTextView tvMinPrice;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ConstraintLayout unlockButton;

    public HistoryPriceBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clHistoryPrice, @NonNull LineChatView lineChart,
            @NonNull LinearLayout llPriceRange, @NonNull LinearLayout llUnlock,
            @NonNull LottieAnimationView lottie, @NonNull AppCompatTextView tvHistoryPrice,
            @NonNull AppCompatTextView tvMaxPrice, @NonNull AppCompatTextView tvMinPrice,
            @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout unlockButton) {
        this.rootView = rootView;
        this.clHistoryPrice = clHistoryPrice;
        this.lineChart = lineChart;
        this.llPriceRange = llPriceRange;
        this.llUnlock = llUnlock;
        this.lottie = lottie;
        this.tvHistoryPrice = tvHistoryPrice;
        this.tvMaxPrice = tvMaxPrice;
        this.tvMinPrice = tvMinPrice;
        this.tvTitle = tvTitle;
        this.unlockButton = unlockButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryPriceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break leaves id at the lookup that failed. For example, if line_chart is absent,
        // cl_history_price passes and the message names line_chart, even when later ids are also
        // missing.
        missingId: {
            id = R.id.cl_history_price;
            ConstraintLayout clHistoryPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHistoryPrice == null) {
                break missingId;
            }

            id = R.id.line_chart;
            // A view present under line_chart but not a LineChatView throws ClassCastException
            // here instead of the missing-id message.
            LineChatView lineChart = (LineChatView) ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.ll_price_range;
            LinearLayout llPriceRange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPriceRange == null) {
                break missingId;
            }

            id = R.id.llUnlock;
            LinearLayout llUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUnlock == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.tv_history_price;
            AppCompatTextView tvHistoryPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryPrice == null) {
                break missingId;
            }

            id = R.id.tvMaxPrice;
            AppCompatTextView tvMaxPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxPrice == null) {
                break missingId;
            }

            id = R.id.tv_min_price;
            AppCompatTextView tvMinPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinPrice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.unlock_button;
            ConstraintLayout unlockButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (unlockButton == null) {
                break missingId;
            }

            // rootView goes to the constructor uncast, so unlike the sibling bindings this step
            // cannot fail on the root's type.
            return new HistoryPriceBinding(rootView, clHistoryPrice, lineChart, llPriceRange,
                    llUnlock, lottie, tvHistoryPrice, tvMaxPrice, tvMinPrice, tvTitle,
                    unlockButton);
        }
        // The numeric id becomes its package:type/entry resource name, so the exception names the
        // view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
