/*
 * Binds one export list row, a ConstraintLayout root with a logo image, a second image and a
 * title, into typed fields. inflate creates the row and calls bind, which looks up the three
 * children in order and throws on the first absent one, naming it.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ItemExportListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AppCompatTextView tvExportTitle;

  public ItemExportListBinding(@NonNull ConstraintLayout root, @NonNull ImageFilterView ivLogo,
      @NonNull AppCompatImageView ivSub, @NonNull AppCompatTextView tvExportTitle) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.ivSub = ivSub;
    this.tvExportTitle = tvExportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemExportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Callers that let a container add the row later pass
    // false, and passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_logo;
      // The cast requires the iv_logo view to be an ImageFilterView; a plain ImageView there
      // throws ClassCastException.
      ImageFilterView ivLogo = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSub;
      AppCompatImageView ivSub = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvExportTitle;
      AppCompatTextView tvExportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExportTitle == null) {
        break missingId;
      }

      return new ItemExportListBinding((ConstraintLayout) rootView, ivLogo, ivSub, tvExportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with iv_logo present but ivSub absent, id is R.id.ivSub and tvExportTitle is never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
