/*
 * Draws a white band that sweeps left to right across the view and repeats endlessly.
 * startLighting builds a ValueAnimator whose value is the band's centre x; each frame it stores
 * that value in offset and invalidates. onDraw then paints a slanted gradient strip at offset
 * inside a rounded-rect clip. The lighting flag, not the animator, decides whether anything is
 * drawn, so stopLighting clears the flag and redraws to remove the band. observeLifecycle ties an
 * owner's pause, resume and destroy to the animator.
 */
package com.obmeren.qr.whiz.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A light band that sweeps across the view in a loop, clipped to rounded corners; laid over a
 * button, it draws the eye to it. Written in Java so that Kotlin callers can use both the
 * property form ({@code radius = x}) and the setter form ({@code setRadius(x)}).
 */
public class LightingAnimationView extends View {

    private int radius;
    /**
     * Sweep length in ms. It is read only when startLighting builds the animator, so a change
     * takes effect at the next start.
     */
    private long mDuration = 1000L;
    /**
     * Band width in px, 40dp by default. onDraw reads it every frame, but the sweep range only
     * picks it up at the next startLighting.
     */
    private int mFlashWidth;
    private TimeInterpolator interpolator = new LinearInterpolator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private ValueAnimator animator;
    private float offset;
    private boolean lighting;

    public LightingAnimationView(Context context) {
        this(context, null);
    }

    public LightingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFlashWidth = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public int getRadius() { return radius; }

    public void setRadius(int radius) { this.radius = radius; invalidate(); }

    public long getMDuration() { return mDuration; }

    public void setMDuration(long duration) { this.mDuration = duration; }

    public int getMFlashWidth() { return mFlashWidth; }

    public void setMFlashWidth(int flashWidth) { this.mFlashWidth = flashWidth; }

    public TimeInterpolator getInterpolator() { return interpolator; }

    public void setInterpolator(TimeInterpolator interpolator) { this.interpolator = interpolator; }

    /** Pauses the sweep while the owner is paused and ends it when the owner is destroyed. */
    public void observeLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner o) {
                // Pause and resume act only on a running animator, so before startLighting or
                // after a stop they do nothing.
                if (animator != null) animator.pause();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner o) {
                if (animator != null) animator.resume();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner o) {
                stopLighting();
            }
        });
    }

    /** Starts (or restarts) the sweep from the left edge across the view's current width. */
    public void startLighting() {
        cancelAnimator();
        lighting = true;
        // The sweep runs from one band width left of the view to one band width past its right
        // edge, so the band enters and leaves fully hidden. For example, a width of 300 with a
        // band of 120 runs from −120 to 420. getWidth() is read once, so starting before layout
        // sweeps only from −band to +band.
        ValueAnimator a = ValueAnimator.ofFloat(-mFlashWidth, getWidth() + mFlashWidth);
        a.setDuration(mDuration);
        a.setInterpolator(interpolator);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.addUpdateListener(anim -> {
            offset = (float) anim.getAnimatedValue();
            invalidate();
        });
        animator = a;
        a.start();
    }

    public void stopLighting() {
        lighting = false;
        cancelAnimator();
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This cancels the animator but leaves lighting set, so after reattach the band is drawn
        // standing still at its last offset until startLighting runs again.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!lighting || getWidth() == 0 || getHeight() == 0) return;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        float half = mFlashWidth / 2f;
        // A fresh gradient is built each frame, centred on offset: transparent at both ends and
        // half-opaque white in the middle. CLAMP keeps everything outside the strip transparent.
        paint.setShader(new LinearGradient(offset - half, 0, offset + half, 0,
                new int[] {0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        // With this skew, a point at height y moves left by 0.3·y, so the strip leans. Adding
        // 0.3·height to the right edge puts its bottom-right corner back at offset + half.
        canvas.skew(-0.3f, 0);
        canvas.drawRect(offset - half, 0, offset + half + getHeight() * 0.3f, getHeight(), paint);
        canvas.restore();
    }
}
