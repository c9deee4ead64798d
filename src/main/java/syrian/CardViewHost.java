/*
 * Abstracts the view a card delegate works on, exposing its padding, background, padding flags and
 * the underlying View.
 */
package syrian;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardViewHost  {
    boolean getUseCompatPadding();

    void setPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(Drawable background);

    Drawable getBackground();

    View getCardView();

    boolean getPreventCornerOverlap();
}
