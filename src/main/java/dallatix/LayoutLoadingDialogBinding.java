/*
 * Wraps the loading dialog layout, whose ConstraintLayout root has no bound children, so bind only
 * checks and casts the root.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  /**
   * Named rootView rather than root, and the only view this binding holds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutLoadingDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so a null root is the only failure checked, and the message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a ConstraintLayout, else
    // ClassCastException.
    return new LayoutLoadingDialogBinding((ConstraintLayout) rootView);
  }
}
