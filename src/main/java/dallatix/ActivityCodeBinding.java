/*
 * Binds the views of the activity_code layout into one object, so callers use typed fields instead
 * of looking up ids themselves. The inflate methods build the view tree from that layout and pass
 * its root to bind. bind finds each required child by id, casts it to its expected widget type and
 * hands all of them to the constructor; getRoot then returns the top of the tree. When a child is
 * missing, binding stops with a NullPointerException that names the id, so every binding that is
 * returned has all of its fields filled.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;


public final class ActivityCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ConstraintLayout barcodeView;

  @NonNull
  public final CardView cardViewCode;

  @NonNull
  public final CardView cardViewCode2;

  @NonNull
  public final ConstraintLayout clCodeView;

  @NonNull
  public final LinearLayout exportButton;

  @NonNull
  public final AppCompatImageView ivBarCode;

  @NonNull
  public final AppCompatImageView ivCloseBack;

  @NonNull
  public final AppCompatImageView ivQRCode;

  /**
   * The same object as rootView. bind casts the root view itself instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvBarcode;

  public ActivityCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ConstraintLayout barcodeView,
      @NonNull CardView cardViewCode, @NonNull CardView cardViewCode2,
      @NonNull ConstraintLayout clCodeView, @NonNull LinearLayout exportButton,
      @NonNull AppCompatImageView ivBarCode, @NonNull AppCompatImageView ivCloseBack,
      @NonNull AppCompatImageView ivQRCode, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvBarcode) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.barcodeView = barcodeView;
    this.cardViewCode = cardViewCode;
    this.cardViewCode2 = cardViewCode2;
    this.clCodeView = clCodeView;
    this.exportButton = exportButton;
    this.ivBarCode = ivBarCode;
    this.ivCloseBack = ivCloseBack;
    this.ivQRCode = ivQRCode;
    this.rootLayout = rootLayout;
    this.tvBarcode = tvBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the layout root's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, so the first missing one decides which id the exception
   * names. A child or root of a different widget type fails its cast with a ClassCastException
   * rather than a NullPointerException.
   */
  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // Leaving the block means the child with the current id was not found.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.barcode_view;
      ConstraintLayout barcodeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.cardViewCode;
      CardView cardViewCode = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewCode == null) {
        break missingId;
      }

      id = R.id.cardViewCode2;
      CardView cardViewCode2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewCode2 == null) {
        break missingId;
      }

      id = R.id.clCodeView;
      ConstraintLayout clCodeView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCodeView == null) {
        break missingId;
      }

      id = R.id.exportButton;
      LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.ivBarCode;
      AppCompatImageView ivBarCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.ivCloseBack;
      AppCompatImageView ivCloseBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBack == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      AppCompatImageView ivQRCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. It uses the same cast that the
      // constructor call below repeats.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvBarcode;
      AppCompatTextView tvBarcode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      return new ActivityCodeBinding((ConstraintLayout) rootView, bannerAdContainer, barcodeView,
          cardViewCode, cardViewCode2, clCodeView, exportButton, ivBarCode, ivCloseBack, ivQRCode,
          rootLayout, tvBarcode);
    }
    // Turns the numeric id of the first missing child into its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
