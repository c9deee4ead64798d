/*
 * Draws a filled rounded rectangle in a state-dependent color, optionally tinted, and reports the
 * same shape as its outline. Bounds flow through updateBounds into rectF for drawing and
 * boundsRect for the outline. When compat padding is on, both are inset by the padding
 * ShadowHelper computes from shadow size and radius, matching the padding the card sets. Changes
 * to the radius, shadow size or flags recompute the bounds and invalidate, while color and tint
 * changes are resolved against the current drawable state.
 */
package syrian;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {
    public float radius;
    public final Paint paint;
    public final Rect boundsRect;
    public final RectF rectF;
    public float shadowSize;
    public ColorStateList color;

    public ColorStateList tint;
    public PorterDuffColorFilter tintFilter;
    public PorterDuff.Mode tintMode;
    public boolean addPaddingForCorners = false;

    public boolean preventCornerOverlap = true;

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.radius = radius;
        // The paint must exist before setColorInternal runs, because that method writes the
        // resolved color into it.
        this.paint = new Paint(5);
        this.setColorInternal(backgroundColor);
        this.rectF = new RectF();
        this.boundsRect = new Rect();
    }

    public final void setColorInternal(ColorStateList color) {
        // A null list is replaced by a single-color list of 0, so later color lookups never
        // dereference null.
        if (color == null) {
            color = ColorStateList.valueOf(0);
        }

        this.color = color;
        this.paint.setColor(this.color.getColorForState(this.getState(), this.color.getDefaultColor()));
    }

    @Nullable
    public final PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint != null && tintMode != null) {
            // A tint list with no match for the current state falls back to transparent.
            int color = tint.getColorForState(this.getState(), Color.TRANSPARENT);
            return new PorterDuffColorFilter(color, tintMode);
        } else {
            return null;
        }
    }
    @Override
    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        boolean clearColorFilter = false;
        // The tint filter is applied only while drawing, and only if no explicit filter was set
        // through setColorFilter. It is removed again afterwards, so the paint keeps no tint
        // between draws.
        if (this.tintFilter != null && paint.getColorFilter() == null) {
            paint.setColorFilter(this.tintFilter);
            clearColorFilter = true;
        }
        RectF rectF = this.rectF;
        float radius = this.radius;
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (clearColorFilter) {
            paint.setColorFilter(null);
        }
    }
    public void setColor(@Nullable ColorStateList color) {
        this.setColorInternal(color);
        this.invalidateSelf();
    }

    public boolean isStateful() {
        ColorStateList tintList = this.tint;
        if (tintList == null || !tintList.isStateful()) {
            ColorStateList colorList = this.color;
            return (colorList != null && colorList.isStateful()) || super.isStateful();
        } else {
            return true;
        }
    }
    public void setRadius(float radius) {
        // An equal radius is a no-op. Otherwise the bounds are rebuilt from the current bounds,
        // because the corner inset depends on the radius.
        if (radius != this.radius) {
            this.radius = radius;
            this.updateBounds((Rect)null);
            this.invalidateSelf();
        }
    }

    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.updateBounds(bounds);
    }

    public boolean onStateChange(int[] stateSet) {
        boolean colorChanged = false;
        int newColor = this.color.getColorForState(stateSet, this.color.getDefaultColor());
        if (newColor != this.paint.getColor()) {
            colorChanged = true;
            this.paint.setColor(newColor);
        }

        // With a tint set, the filter is rebuilt for the new state and true is returned, so a
        // redraw happens even when the base color stayed the same.
        if (this.tint != null && this.tintMode != null) {
            this.tintFilter = this.createTintFilter(this.tint, this.tintMode);
            return true;
        } else {
            return colorChanged;
        }
    }

    public final void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = this.getBounds();
        }

        this.rectF.set((float)bounds.left, (float)bounds.top, (float)bounds.right, (float)bounds.bottom);
        this.boundsRect.set(bounds);
        // Example: bounds (0,0,100,50) with shadow 4, radius 10 and preventCornerOverlap true give
        // insets of ceil(6.93) = 7 and ceil(8.93) = 9, so both rects become (7,9,93,41).
        if (this.addPaddingForCorners) {
            float vOffset = ShadowHelper.calculateVerticalPadding(this.shadowSize, this.radius, this.preventCornerOverlap);
            float hOffset = ShadowHelper.calculateHorizontalPadding(this.shadowSize, this.radius, this.preventCornerOverlap);
            this.boundsRect.inset((int)Math.ceil((double)hOffset), (int)Math.ceil((double)vOffset));
            this.rectF.set(this.boundsRect);
        }

    }
    public void setShadowSize(float shadowSize, boolean addPaddingForCorners, boolean preventCornerOverlap) {
        // Any change to the size or to either flag re-insets the bounds; identical values skip
        // both the work and the invalidation.
        if (shadowSize != this.shadowSize || this.addPaddingForCorners != addPaddingForCorners || this.preventCornerOverlap != preventCornerOverlap) {
            this.shadowSize = shadowSize;
            this.addPaddingForCorners = addPaddingForCorners;
            this.preventCornerOverlap = preventCornerOverlap;
            this.updateBounds((Rect)null);
            this.invalidateSelf();
        }

    }

    public void setTintList(@Nullable ColorStateList tint) {
        this.tint = tint;
        this.tintFilter = this.createTintFilter(this.tint, this.tintMode);
        this.invalidateSelf();
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        this.tintFilter = this.createTintFilter(this.tint, this.tintMode);
        this.invalidateSelf();
    }

    public float getShadowSize() {
        return this.shadowSize;
    }

    public int getOpacity() {
        return -3;
    }

    /**
     * Uses boundsRect, so the outline, and any view clipping that relies on it, follows the inset
     * when compat padding is on.
     */
    public void getOutline(Outline outline) {
        outline.setRoundRect(this.boundsRect, this.radius);
    }

    public float getRadius() {
        return this.radius;
    }

    public ColorStateList getColor() {
        return this.color;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
