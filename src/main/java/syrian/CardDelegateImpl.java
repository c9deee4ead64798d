/*
 * Implements card behaviour on top of a host view whose background is a RoundRectDrawable. Radius,
 * color and shadow size live in that drawable, while elevation lives on the view itself.
 * initialize must run first: it installs the drawable, enables outline clipping and applies the
 * shadow, and every later getter and setter goes through getRoundRect. Shadow and flag changes
 * flow through updateShadow, which updates the drawable's insets and then the host padding so the
 * two agree.
 */
package syrian;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;

public class CardDelegateImpl implements CardDelegate {

    @Override
    public void updateShadow(CardViewHost cardViewHost, float shadowSize) {
        getRoundRect(cardViewHost).setShadowSize(shadowSize, cardViewHost.getUseCompatPadding(),
                cardViewHost.getPreventCornerOverlap());
        updatePadding(cardViewHost);
    }

    @Override
    public void updatePadding(CardViewHost cardViewHost) {
        // Without compat padding the content fills the card, and any earlier padding is cleared.
        if (!cardViewHost.getUseCompatPadding()) {
            cardViewHost.setPadding(0, 0, 0, 0);
            return;
        }
        final float elevation = getShadowSize(cardViewHost);
        final float radius = getRadius(cardViewHost);
        // Padding is rounded up to whole pixels. For example, shadow 4 and radius 10 with corner
        // overlap prevention give ceil(4 + 0.293*10) = 7 horizontally and ceil(6 + 2.93) = 9
        // vertically.
        int hPadding = (int) Math.ceil(ShadowHelper.calculateHorizontalPadding(
                elevation, radius, cardViewHost.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(ShadowHelper.calculateVerticalPadding(
                elevation, radius, cardViewHost.getPreventCornerOverlap()));
        cardViewHost.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void onCompatPaddingChanged(CardViewHost cardViewHost) {
        updateShadow(cardViewHost, getShadowSize(cardViewHost));
    }

    @Override
    public void initStatic() {


    }
    /**
     * The cast fails if the host background is not a RoundRectDrawable, so this relies on
     * initialize having installed one.
     */
    public final RoundRectDrawable getRoundRect(CardViewHost cardViewHost) {
        return (RoundRectDrawable) cardViewHost.getBackground();
    }


    @Override
    public void setBackgroundColor(CardViewHost cardViewHost, @Nullable ColorStateList color) {
        getRoundRect(cardViewHost).setColor(color);
    }



    @Override
    public float getElevation(CardViewHost cardViewHost) {
        return cardViewHost.getCardView().getElevation();
    }

    @Override
    public void setElevation(CardViewHost cardViewHost, float elevation) {
        cardViewHost.getCardView().setElevation(elevation);
    }


    @Override
    public void onPreventCornerOverlapChanged(CardViewHost cardViewHost) {
        updateShadow(cardViewHost, getShadowSize(cardViewHost));
    }


    @Override
    public float getShadowSize(CardViewHost cardViewHost) {

        return getRoundRect(cardViewHost).getShadowSize();
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewHost cardViewHost) {
        return getRoundRect(cardViewHost).getColor();
    }

    @Override
    public float getMinWidth(CardViewHost cardViewHost) {
        // The minimum size is twice the corner radius, so radius 12 gives 24.
        return getRadius(cardViewHost) * 2;
    }

    @Override
    public float getMinHeight(CardViewHost cardViewHost) {
        return getRadius(cardViewHost) * 2;
    }

    @Override
    public void setRadius(CardViewHost cardViewHost, float radius) {
        getRoundRect(cardViewHost).setRadius(radius);
    }


    @Override
    public float getRadius(CardViewHost cardViewHost) {
        return getRoundRect(cardViewHost).getRadius();
    }

    @Override
    public void initialize(CardViewHost cardViewHost, Context context, ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation) {
        final RoundRectDrawable background = new RoundRectDrawable(backgroundColor, radius);
        cardViewHost.setBackgroundDrawable(background);
        final View cardView = cardViewHost.getCardView();
        cardView.setClipToOutline(true);
        cardView.setElevation(elevation);
        // maxElevation becomes the drawable's shadow size, which drives the padding; it is
        // separate from the view elevation set above.
        updateShadow(cardViewHost, maxElevation);
    }

}
