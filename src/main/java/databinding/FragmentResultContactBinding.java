/*
 * Wraps the fragment_result_contact layout: a LinearLayout root holding eight AppCompatTextView
 * children in four pairs. Each pair is a tvX view and a tvXContent view, for email, name, phone
 * and title. inflate builds the tree and passes the root to bind. bind finds each id in order and
 * returns the binding or throws NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;


import com.alphamobile.qr.whiz.R;

public final class FragmentResultContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameContent;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleContent;

  /**
   * Takes the eight views as given, with no null checks; use bind to get a verified binding.
   */
  public FragmentResultContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailContent,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNameContent,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPhoneContent,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleContent) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvEmailContent = tvEmailContent;
    this.tvName = tvName;
    this.tvNameContent = tvNameContent;
    this.tvPhone = tvPhone;
    this.tvPhoneContent = tvPhoneContent;
    this.tvTitle = tvTitle;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, never by inflate itself; parent is still passed so the
    // root gets its layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_result_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id holding that lookup's id. For example, a missing
    // tvNameContent leaves id at R.id.tvNameContent, and the four later views are never searched.
    missingId: {
      id = R.id.tvEmail;
      AppCompatTextView tvEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Each Content view is looked up right after its partner, so this pair order decides which
      // id a broken layout reports first.
      id = R.id.tvEmailContent;
      AppCompatTextView tvEmailContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameContent;
      AppCompatTextView tvNameContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameContent == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneContent;
      AppCompatTextView tvPhoneContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      AppCompatTextView tvTitleContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      // All eight lookups succeeded; casting a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentResultContactBinding((LinearLayout) rootView, tvEmail, tvEmailContent,
          tvName, tvNameContent, tvPhone, tvPhoneContent, tvTitle, tvTitleContent);
    }
    // getResourceName gives the full package:id/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
