/*
 * Computes card padding from the shadow size and corner radius, with vertical padding scaling the
 * shadow by 1.5. When the flag is set, (1 - cos 45°) × radius is added, so shadow 4 and radius 10
 * give about 6.93 horizontally and 8.93 vertically.
 */
package syrian;

import android.graphics.drawable.Drawable;

public abstract class ShadowHelper extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (!addPaddingForCorners){
            return maxShadowSize;
        }
        return (float) (maxShadowSize + (1.0 - COS_45) * cornerRadius);
    }


    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * 1.5F + (1.0 - COS_45) * cornerRadius);
        }
        return  maxShadowSize * 1.5F;
    }
}
