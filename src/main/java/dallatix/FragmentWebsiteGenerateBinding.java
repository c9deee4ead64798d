/*
 * Exposes the views of the fragment_website_generate layout as non-null fields under a
 * ConstraintLayout root: a YoloTextView, an EditText, a RecyclerView, a Space and a TextView. Only
 * the three-argument inflate exists, so callers always choose the parent and whether to attach; it
 * inflates the layout and passes the root to bind. bind looks up the five views in a fixed order
 * and builds the binding, or throws NullPointerException naming the first id it could not find.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class FragmentWebsiteGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view at btn_website_generate must be a YoloTextView, or its cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final YoloTextView btnWebsiteGenerate;

  @NonNull
  public final EditText etWebsiteInput;

  @NonNull
  public final RecyclerView rlWebsiteTags;

  /**
   * Even this Space is required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceTagsBottom;

  @NonNull
  public final TextView tvTextCount;

  public FragmentWebsiteGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnWebsiteGenerate, @NonNull EditText etWebsiteInput,
      @NonNull RecyclerView rlWebsiteTags, @NonNull Space spaceTagsBottom,
      @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.btnWebsiteGenerate = btnWebsiteGenerate;
    this.etWebsiteInput = etWebsiteInput;
    this.rlWebsiteTags = rlWebsiteTags;
    this.spaceTagsBottom = spaceTagsBottom;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root and not parent. When attachToParent
    // is true the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_website_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding bind(@NonNull View rootView) {
    // Holds the id of the first view that could not be found
    int R_id_btn_website_generate =  R.id.btn_website_generate;
    // Each null lookup overwrites the id to report and breaks out. The return at the end of the
    // block runs only when all five lookups succeed.
    Update_R_id_btn_website_generate: {
      YoloTextView btnWebsiteGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.btn_website_generate);
      if (btnWebsiteGenerate == null) {
        break Update_R_id_btn_website_generate;
      }

      int R_id_et_website_input =  R.id.et_website_input;
      EditText etWebsiteInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_website_input);
      if (etWebsiteInput == null) {
        R_id_btn_website_generate =  R_id_et_website_input;
        break Update_R_id_btn_website_generate;
      }

      int R_id_rl_website_tags =  R.id.rl_website_tags;
      RecyclerView rlWebsiteTags = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rl_website_tags);
      if (rlWebsiteTags == null) {
        R_id_btn_website_generate =  R_id_rl_website_tags;
        break Update_R_id_btn_website_generate;
      }

      int R_id_space_tags_bottom =  R.id.space_tags_bottom;
      Space spaceTagsBottom = (Space) ViewBindings.findChildViewById(rootView, R.id.space_tags_bottom);
      if (spaceTagsBottom == null) {
        R_id_btn_website_generate =  R_id_space_tags_bottom;
        // Example: if the first three views are found but space_tags_bottom is not, that id is
        // reported and tv_text_count is never looked up.
        break Update_R_id_btn_website_generate;
      }

      int R_id_tv_text_count =  R.id.tv_text_count;
      TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text_count);
      if (tvTextCount == null) {
        R_id_btn_website_generate =  R_id_tv_text_count;
        break Update_R_id_btn_website_generate;
      }

      return new FragmentWebsiteGenerateBinding((ConstraintLayout) rootView, btnWebsiteGenerate,
          etWebsiteInput, rlWebsiteTags, spaceTagsBottom, tvTextCount);
    }
    String resourceName = rootView.getResources().getResourceName(R_id_btn_website_generate);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
