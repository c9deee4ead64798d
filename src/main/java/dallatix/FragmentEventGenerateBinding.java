/*
 * Binds the event creation form layout into final typed fields. These cover title, location and
 * description inputs, an all-day check box, start and end date and time labels, a text count label
 * and a generate button. inflate creates the tree and calls bind, which resolves the ten children
 * in a fixed order and throws at the first absent one, naming it. The binding is built only when
 * all ten are found, so each field refers to a view from the same tree.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.FixScrollEditText;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class FragmentEventGenerateBinding implements ViewBinding {
  /**
   * The tree's top view, and what getRoot returns for hosting the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final YoloTextView btnEventGenerate;

  @NonNull
  public final AppCompatCheckBox cbAllDayEvent;

  @NonNull
  public final FixScrollEditText etEventDesc;

  @NonNull
  public final EditText etEventLocation;

  @NonNull
  public final EditText etEventTitle;

  @NonNull
  public final TextView tvEventEndDate;

  @NonNull
  public final TextView tvEventEndTime;

  @NonNull
  public final TextView tvEventStartDate;

  @NonNull
  public final TextView tvEventStartTime;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Argument order must match the fields one for one; bind passes the views in this same order.
   * Swapping two views of the same type would still compile but bind the wrong widget.
   */
  public FragmentEventGenerateBinding(@NonNull ConstraintLayout root,
      @NonNull YoloTextView btnEventGenerate, @NonNull AppCompatCheckBox cbAllDayEvent,
      @NonNull FixScrollEditText etEventDesc, @NonNull EditText etEventLocation,
      @NonNull EditText etEventTitle, @NonNull TextView tvEventEndDate,
      @NonNull TextView tvEventEndTime, @NonNull TextView tvEventStartDate,
      @NonNull TextView tvEventStartTime, @NonNull TextView tvTextCount) {
    this.root = root;
    this.btnEventGenerate = btnEventGenerate;
    this.cbAllDayEvent = cbAllDayEvent;
    this.etEventDesc = etEventDesc;
    this.etEventLocation = etEventLocation;
    this.etEventTitle = etEventTitle;
    this.tvEventEndDate = tvEventEndDate;
    this.tvEventEndTime = tvEventEndTime;
    this.tvEventStartDate = tvEventStartDate;
    this.tvEventStartTime = tvEventStartTime;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEventGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached below only when asked, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventGenerateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // call.
    missingId: {
      id = R.id.btn_event_generate;
      YoloTextView btnEventGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEventGenerate == null) {
        break missingId;
      }

      id = R.id.cb_all_day_event;
      AppCompatCheckBox cbAllDayEvent = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAllDayEvent == null) {
        break missingId;
      }

      id = R.id.et_event_desc;
      // The cast assumes the et_event_desc view is a FixScrollEditText; a plain EditText there
      // throws ClassCastException.
      FixScrollEditText etEventDesc = (FixScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEventDesc == null) {
        break missingId;
      }

      id = R.id.et_event_location;
      EditText etEventLocation = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEventLocation == null) {
        break missingId;
      }

      id = R.id.et_event_title;
      EditText etEventTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_end_date;
      TextView tvEventEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndDate == null) {
        break missingId;
      }

      id = R.id.tv_event_end_time;
      TextView tvEventEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventEndTime == null) {
        break missingId;
      }

      id = R.id.tv_event_start_date;
      TextView tvEventStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartDate == null) {
        break missingId;
      }

      id = R.id.tv_event_start_time;
      TextView tvEventStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEventStartTime == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentEventGenerateBinding((ConstraintLayout) rootView, btnEventGenerate,
          cbAllDayEvent, etEventDesc, etEventLocation, etEventTitle, tvEventEndDate, tvEventEndTime,
          tvEventStartDate, tvEventStartTime, tvTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first four views exist but et_event_title does not, id holds
    // R.id.et_event_title and the exception names it. Views later in the order are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
