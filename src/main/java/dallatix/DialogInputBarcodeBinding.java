/*
 * Binds the dialog_input_barcode layout: an editable barcode field, a FrameLayout and three text
 * views, all held in final fields fixed at construction. inflate builds the view tree and passes
 * its root to bind. bind looks up the five children in a fixed order and returns a binding only
 * when every one is present. An absent child ends the lookup early and becomes a
 * NullPointerException naming that child's id.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class DialogInputBarcodeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputBarcode;

  @NonNull
  public final FrameLayout inputBarcodeView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCopyNumber;

  @NonNull
  public final AppCompatTextView tvOk;

  public DialogInputBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputBarcode, @NonNull FrameLayout inputBarcodeView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCopyNumber,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.inputBarcode = inputBarcode;
    this.inputBarcodeView = inputBarcodeView;
    this.tvCancel = tvCancel;
    this.tvCopyNumber = tvCopyNumber;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static DialogInputBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent, while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_input_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id most recently tried, so a break leaves it on the child that was
    // missing. For example, if both tvCancel and tvOk are absent, tvCancel's id is reported,
    // because it is checked first.
    missingId: {
      id = R.id.input_barcode;
      AppCompatEditText inputBarcode =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputBarcode == null) {
        break missingId;
      }

      id = R.id.input_barcode_view;
      FrameLayout inputBarcodeView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputBarcodeView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopyNumber;
      AppCompatTextView tvCopyNumber =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNumber == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogInputBarcodeBinding((ConstraintLayout) rootView, inputBarcode,
          inputBarcodeView, tvCancel, tvCopyNumber, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
