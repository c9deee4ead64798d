/*
 * Holds the fourteen child views of the common generate form layout under a ConstraintLayout root:
 * four EditText inputs, their counters and background views, a paste area, a nested container and
 * a generate button. `inflate` builds the layout and hands it to `bind`. `bind` resolves each
 * child by ID in a fixed order and either returns a fully populated instance or throws, naming the
 * first ID that was missing. All fields are final, so a binding stays tied to the view tree it was
 * first bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alphamobile.qr.whiz.R;

public final class FragmentCommonGenerateBinding implements ViewBinding {
    /**
     * The root that `bind` receives, cast to ConstraintLayout. A layout with any other root class
     * makes `bind` throw a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView btnCommonGenerate;
    /**
     * A ConstraintLayout nested inside the root and found as a child by ID; it is a different
     * object from `rootView`.
     */
    @NonNull
    public final ConstraintLayout clViberWhatsapp;
    @NonNull
    public final EditText etAreaCode;
    @NonNull
    public final EditText etInputNumber;
    @NonNull
    public final EditText etTextInput;
    @NonNull
    public final EditText etTitleInput;
    @NonNull
    public final AppCompatImageView ivPaste;
    @NonNull
    public final TextView tvClipboardContent;
    @NonNull
    public final TextView tvCommonGeneratePaste;
    @NonNull
    public final TextView tvCommonTitleCount;
    @NonNull
    public final TextView tvTextCount;
    /**
     * These three background views are typed as plain View, so `bind` stores them without a cast
     * and any view class in the layout is accepted.
     */
    @NonNull
    public final View vAresBg;
    @NonNull
    public final View vCommonTitleBg;
    @NonNull
    public final View vNumberBg;

    /**
     * Arguments are stored as given with no checks. Many share a type, such as four EditTexts and
     * four TextViews, so passing two of them in swapped order would compile but bind the wrong
     * fields. `bind` passes them in declaration order.
     */
    public FragmentCommonGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnCommonGenerate, @NonNull ConstraintLayout clViberWhatsapp, @NonNull EditText etAreaCode, @NonNull EditText etInputNumber, @NonNull EditText etTextInput, @NonNull EditText etTitleInput, @NonNull AppCompatImageView ivPaste, @NonNull TextView tvClipboardContent, @NonNull TextView tvCommonGeneratePaste, @NonNull TextView tvCommonTitleCount, @NonNull TextView tvTextCount, @NonNull View vAresBg, @NonNull View vCommonTitleBg, @NonNull View vNumberBg) {
        this.rootView = rootView;
        this.btnCommonGenerate = btnCommonGenerate;
        this.clViberWhatsapp = clViberWhatsapp;
        this.etAreaCode = etAreaCode;
        this.etInputNumber = etInputNumber;
        this.etTextInput = etTextInput;
        this.etTitleInput = etTitleInput;
        this.ivPaste = ivPaste;
        this.tvClipboardContent = tvClipboardContent;
        this.tvCommonGeneratePaste = tvCommonGeneratePaste;
        this.tvCommonTitleCount = tvCommonTitleCount;
        this.tvTextCount = tvTextCount;
        this.vAresBg = vAresBg;
        this.vCommonTitleBg = vCommonTitleBg;
        this.vNumberBg = vNumberBg;
    }

    @NonNull
    public static FragmentCommonGenerateBinding bind(@NonNull View view) {
        // Each lookup runs only if the previous one succeeded, and `id` is set before every
        // lookup. For example, if `et_text_input` is missing, the chain stops there with `id`
        // holding that ID. The last seven lookups are then skipped and the throw below reports
        // `et_text_input`.
        int id = R.id.btn_Common_generate;
        AppCompatTextView btnCommonGenerate = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_Common_generate);
        if (btnCommonGenerate != null) {
            id = R.id.cl_viber_whatsapp;
            ConstraintLayout clViberWhatsapp = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_viber_whatsapp);
            if (clViberWhatsapp != null) {
                id = R.id.et_area_code;
                EditText etAreaCode = (EditText) ViewBindings.findChildViewById(view, R.id.et_area_code);
                if (etAreaCode != null) {
                    id = R.id.et_input_number;
                    EditText etInputNumber = (EditText) ViewBindings.findChildViewById(view, R.id.et_input_number);
                    if (etInputNumber != null) {
                        id = R.id.et_text_input;
                        EditText etTextInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_text_input);
                        if (etTextInput != null) {
                            id = R.id.et_title_input;
                            EditText etTitleInput = (EditText) ViewBindings.findChildViewById(view, R.id.et_title_input);
                            if (etTitleInput != null) {
                                id = R.id.iv_paste;
                                AppCompatImageView ivPaste = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_paste);
                                if (ivPaste != null) {
                                    id = R.id.tv_clipboard_content;
                                    TextView tvClipboardContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_clipboard_content);
                                    if (tvClipboardContent != null) {
                                        id = R.id.tv_common_generate_paste;
                                        TextView tvCommonGeneratePaste = (TextView) ViewBindings.findChildViewById(view, R.id.tv_common_generate_paste);
                                        if (tvCommonGeneratePaste != null) {
                                            id = R.id.tv_common_title_count;
                                            TextView tvCommonTitleCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_common_title_count);
                                            if (tvCommonTitleCount != null) {
                                                id = R.id.tv_text_count;
                                                TextView tvTextCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text_count);
                                                if (tvTextCount != null) {
                                                    id = R.id.v_ares_bg;
                                                    // No cast is needed here because the field type is
                                                    // View; the lookup only has to find a view with this
                                                    // ID.
                                                    View vAresBg = ViewBindings.findChildViewById(view, R.id.v_ares_bg);
                                                    if (vAresBg != null) {
                                                        id = R.id.v_common_title_bg;
                                                        View vCommonTitleBg = ViewBindings.findChildViewById(view, R.id.v_common_title_bg);
                                                        if (vCommonTitleBg != null) {
                                                            id = R.id.v_number_bg;
                                                            View vNumberBg = ViewBindings.findChildViewById(view, R.id.v_number_bg);
                                                            if (vNumberBg != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null views, so no field of the new instance is
                                                                // null.
                                                                return new FragmentCommonGenerateBinding((ConstraintLayout) view, btnCommonGenerate, clViberWhatsapp, etAreaCode, etInputNumber, etTextInput, etTitleInput, ivPaste, tvClipboardContent, tvCommonGeneratePaste, tvCommonTitleCount, tvTextCount, vAresBg, vCommonTitleBg, vNumberBg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed lookup. The message gives the full resource name of the ID
        // held in `id` at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentCommonGenerateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the parent can supply layout parameters. `bind` then
        // receives the inflated root; it would receive the parent if the inflater attached the
        // view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_common_generate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root captured at construction; the field is final, so the result is the same
        // instance on every call.
        return this.rootView;
    }
}
