/*
 * Binds a fragment layout with a ConstraintLayout root holding a TabLayout and a ViewPager2. bind
 * resolves the tab strip, then the pager, and throws with the first missing id; inflate inflates
 * the layout resource before calling bind. The binding only stores the two views and does not
 * connect the tabs to the pager.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.tabs.TabLayout;


public final class FragmentSocialPlatformGenerateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tlGenerateInputType;

    @NonNull
    public final ViewPager2 vpGenerateInputType;

    public FragmentSocialPlatformGenerateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.tlGenerateInputType = tabLayout;
        this.vpGenerateInputType = viewPager2;
    }

    @NonNull
    public static FragmentSocialPlatformGenerateBinding bind(@NonNull View view) {
        // i follows the lookup in progress, so a missing TabLayout is reported even if the pager
        // is also missing.
        int i = R.id.tl_generate_input_type;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tl_generate_input_type);
        if (tabLayout != null) {
            i = R.id.vp_generate_input_type;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vp_generate_input_type);
            if (viewPager2 != null) {
                // The root cast throws ClassCastException when the bound view is not a
                // ConstraintLayout.
                return new FragmentSocialPlatformGenerateBinding((ConstraintLayout) view, tabLayout, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentSocialPlatformGenerateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup lets the root's layout params be resolved against it even when z is
        // false and nothing is attached.
        View inflate = layoutInflater.inflate(R.layout.fragment_social_platform_generate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
