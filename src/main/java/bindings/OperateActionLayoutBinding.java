/*
 * Holds typed references to the four buttons of a layout block whose root is a LinearLayout, bound
 * from a view that is already inflated. Only bind is offered. The scan-food binding calls it on
 * the view it finds under R.id.operate_action_layout, which is how this block is reached there.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class OperateActionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout countButton;

  @NonNull
  public final LinearLayout couponButton;

  @NonNull
  public final LinearLayout createButton;

  @NonNull
  public final LinearLayout scanItemButton;

  public OperateActionLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout countButton, @NonNull LinearLayout couponButton,
      @NonNull LinearLayout createButton, @NonNull LinearLayout scanItemButton) {
    this.root = root;
    this.countButton = countButton;
    this.couponButton = couponButton;
    this.createButton = createButton;
    this.scanItemButton = scanItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OperateActionLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the missing view; the four ids are
    // checked in a fixed order.
    int id;
    // Leaving the block early reports the id of the first view that is missing.
    missingId: {
      id = R.id.count_button;
      LinearLayout countButton = ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.coupon_button;
      LinearLayout couponButton = ViewBindings.findChildViewById(rootView, id);
      if (couponButton == null) {
        break missingId;
      }

      id = R.id.create_button;
      LinearLayout createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.scan_item_button;
      LinearLayout scanItemButton = ViewBindings.findChildViewById(rootView, id);
      if (scanItemButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException, which the
      // calling binding does not catch.
      return new OperateActionLayoutBinding((LinearLayout) rootView, countButton, couponButton,
          createButton, scanItemButton);
    }
    // Example: a missing R.id.create_button leaves id at that value, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
