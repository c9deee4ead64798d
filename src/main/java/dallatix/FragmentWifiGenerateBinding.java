/*
 * Wraps the fragment_wifi_generate layout, giving direct handles to a YoloTextView, two EditText
 * fields, an image view and two TextView labels under a ConstraintLayout root. inflate creates the
 * views and delegates to bind. bind resolves the six children in declaration order and only then
 * calls the constructor. If any child is absent, the search stops there and a NullPointerException
 * carrying that child's resource name is thrown, so no partial binding is ever returned.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class FragmentWifiGenerateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as YoloTextView, so the cast in bind throws ClassCastException if the view with this id
   * is of another class.
   */
  @NonNull
  public final YoloTextView btnWifiGenerate;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final AppCompatImageView ivSelectWifiMode;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvWifiMode;

  public FragmentWifiGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnWifiGenerate, @NonNull EditText etWifiName,
      @NonNull EditText etWifiPassword, @NonNull AppCompatImageView ivSelectWifiMode,
      @NonNull TextView tvTextCount, @NonNull TextView tvWifiMode) {
    this.rootView = rootView;
    this.btnWifiGenerate = btnWifiGenerate;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivSelectWifiMode = ivSelectWifiMode;
    this.tvTextCount = tvTextCount;
    this.tvWifiMode = tvWifiMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout root. If attachToParent is true and
    // parent is null, the addView call that follows throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wifi_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiGenerateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if et_wifi_password is absent, id was set to it just before the failing lookup, so
    // the break carries that id to getResourceName below. btn_wifi_generate and et_wifi_name,
    // already found, are then discarded.
    missingId: {
      id = R.id.btn_wifi_generate;
      YoloTextView btnWifiGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWifiGenerate == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      EditText etWifiName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_select_wifi_mode;
      AppCompatImageView ivSelectWifiMode =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWifiMode == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_wifi_mode;
      TextView tvWifiMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMode == null) {
        break missingId;
      }

      return new FragmentWifiGenerateBinding((ConstraintLayout) rootView, btnWifiGenerate,
          etWifiName, etWifiPassword, ivSelectWifiMode, tvTextCount, tvWifiMode);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
