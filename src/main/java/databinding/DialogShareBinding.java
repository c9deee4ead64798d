/*
 * Wraps the dialog_share layout: a ConstraintLayout root with a close icon and the pdfButton and
 * txtButton LinearLayout rows. inflate builds the tree and hands the root to bind. bind looks up
 * the three ids in order and throws NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


import com.alphamobile.qr.whiz.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout pdfButton;

  @NonNull
  public final LinearLayout txtButton;

  /**
   * Stores the views unchecked; only bind verifies that they exist.
   */
  public DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayout pdfButton,
      @NonNull LinearLayout txtButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pdfButton = pdfButton;
    this.txtButton = txtButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this class, so callers must state parent and attachToParent.
   * Inflation itself never attaches, and a null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id still set. For example, a missing
    // pdf_button leaves id at R.id.pdf_button, and txt_button is never searched.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pdf_button;
      LinearLayout pdfButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.txt_button;
      LinearLayout txtButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, closeButton, pdfButton, txtButton
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
