/*
 * Wraps the inflated coupon screen layout in typed references to its views. Callers either inflate
 * the layout resource through one of the inflate overloads or hand an existing view tree to bind;
 * both paths end in bind, which looks up each required child and passes them to the constructor.
 * The fields are set once and never change, and getRoot exposes the top view.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.tabs.TabLayout;


public final class ActivityCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout couponTabLayout;
    @NonNull
    public final AppCompatImageView ivCloseBack;
    /**
     * Holds the same object as root, because bind casts rootView itself rather than looking up a
     * child for it.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView tvBarTitle;
    @NonNull
    public final ViewPager2 vpCoupon;

    public ActivityCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout couponTabLayout,
            @NonNull AppCompatImageView ivCloseBack, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView tvBarTitle, @NonNull ViewPager2 vpCoupon) {
        this.root = rootView;
        this.couponTabLayout = couponTabLayout;
        this.ivCloseBack = ivCloseBack;
        this.container = container;
        this.tvBarTitle = tvBarTitle;
        this.vpCoupon = vpCoupon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params only; attaching is
        // done separately below, and only when requested.
        View root = inflater.inflate(R.layout.activity_coupon, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.couponTabLayout;
            TabLayout couponTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (couponTabLayout == null) {
                break missingId;
            }

            id = R.id.ivCloseBack;
            AppCompatImageView ivCloseBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBack == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvBarTitle;
            AppCompatTextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBarTitle == null) {
                break missingId;
            }

            id = R.id.vpCoupon;
            ViewPager2 vpCoupon = ViewBindings.findChildViewById(rootView, id);
            if (vpCoupon == null) {
                break missingId;
            }

            return new ActivityCouponBinding((ConstraintLayout) rootView, couponTabLayout, ivCloseBack,
                    container, tvBarTitle, vpCoupon);
        }
        // Reached only through a break, so id still holds the lookup that returned null; for
        // example, if the title view is absent, id is R.id.tvBarTitle and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
