package syrian;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * This interface sets up a card view's background, shadow padding and elevation. Every method
 * takes the host instead of storing it.
 */
public  interface CardDelegate {
    /**
     * Initializes the card
     *
     * @param cardViewHost    the card
     * @param context         View context
     * @param backgroundColor card background color
     * @param radius          card radius
     * @param elevation       card elevation
     * @param maxElevation    shadow size used for the padding
     */

    void initialize(CardViewHost cardViewHost, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);


    /**
     * Stores shadowSize together with the host's compat-padding and corner-overlap flags, then
     * recomputes padding. The two "changed" hooks re-run this with the current size.
     */
    void updateShadow(CardViewHost cardViewHost, float shadowSize);

    /**
     * Re-applies the current shadow size and padding
     */
    void onCompatPaddingChanged(CardViewHost cardViewHost);

    /**
     * @return minimum height supported by the card
     */
    float getMinHeight(CardViewHost cardViewHost);

    /**
     * @return minimum width supported by the card
     */
    float getMinWidth(CardViewHost cardViewHost);

    /**
     * Sets the card background color
     *
     * @param color new card background color
     */
    void setBackgroundColor(CardViewHost cardViewHost, @Nullable ColorStateList color);

    /**
     * Sets the card elevation
     *
     * @param elevation new card elevation
     */
    void setElevation(CardViewHost cardViewHost, float elevation);

    /**
     * Re-applies the current shadow size and padding
     */
    void onPreventCornerOverlapChanged(CardViewHost cardViewHost);

    /**
     * Return the current card background color
     */
    ColorStateList getBackgroundColor(CardViewHost cardViewHost);

    /**
     * Sets the card radius
     *
     * @param radius new card radius
     */
    void setRadius(CardViewHost cardViewHost, float radius);

    /**
     * Returns the card's radius.
     *
     * @return the card's radius.
     */
    float getRadius(CardViewHost cardViewHost);

    /**
     * Returns the card's elevation.
     *
     * @return the card's elevation.
     */
    float getElevation(CardViewHost cardViewHost);

    /**
     * Updates padding
     */
    void updatePadding(CardViewHost cardViewHost);

    /**
     * One-time setup hook. CardDelegateImpl leaves it empty.
     */
    void initStatic();

    /**
     * Returns the size last passed to updateShadow, which padding is derived from. This is not the
     * view's elevation.
     */
    float getShadowSize(CardViewHost cardViewHost);

}
