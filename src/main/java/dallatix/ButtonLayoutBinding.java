/*
 * Holds the create and save buttons of an included bar. bind looks for each child by id under the
 * given root, in order, and either builds the binding or throws naming the first id it could not
 * find.
 */
package dallatix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

/**
 * Binding for layout_button_bar, the create and save buttons included as
 * activity_scan_code_result's buttonLayout.
 */
public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView createButton;

  @NonNull
  public final AppCompatTextView saveButton;

  public ButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView createButton, @NonNull AppCompatTextView saveButton) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the missing view and the
    // message below can name it.
    missingId: {
      id = R.id.createButton;
      AppCompatTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ButtonLayoutBinding((LinearLayout) rootView, createButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
