/*
 * Binds the permission dialog layout to typed fields: inflate turns R.layout.dialog_permission
 * into a view tree and passes it to bind, which resolves six required children and wraps them with
 * the root. The binding holds only references and adds no listeners or state of its own. The entry
 * points are bind on an existing view and the three-argument inflate, so a caller with no
 * container passes null and false.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * Each field is final and set once in the constructor, so an instance always reflects the view
 * tree it was created from.
 */
public final class DialogPermissionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCloseDialog;

    @NonNull
    public final AppCompatImageView ivDialogImg;

    @NonNull
    public final AppCompatTextView tvGoSettingsText;

    @NonNull
    public final AppCompatTextView tvGuideText;

    @NonNull
    public final AppCompatTextView tvPermissionText;

    @NonNull
    public final ConstraintLayout viewBg;

    public DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCloseDialog,
            @NonNull AppCompatImageView ivDialogImg, @NonNull AppCompatTextView tvGoSettingsText,
            @NonNull AppCompatTextView tvGuideText, @NonNull AppCompatTextView tvPermissionText,
            @NonNull ConstraintLayout viewBg) {
        this.rootView = rootView;
        this.ivCloseDialog = ivCloseDialog;
        this.ivDialogImg = ivDialogImg;
        this.tvGoSettingsText = tvGoSettingsText;
        this.tvGuideText = tvGuideText;
        this.tvPermissionText = tvPermissionText;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only lends its layout params here, because attaching happens
        // separately below. With attachToParent true and a null parent, the call to addView fails
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps id equal to the lookup being tried, so breaking out on the first
        // null lets the code after the block name exactly that resource. The later lookups are
        // skipped, which means only the first absent view is ever reported.
        missingId: {
            id = R.id.ivCloseDialog;
            AppCompatImageView ivCloseDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDialog == null) {
                break missingId;
            }

            id = R.id.scan_pop_camera_dialog_iv_img;
            AppCompatImageView ivDialogImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDialogImg == null) {
                break missingId;
            }

            id = R.id.scan_pop_camera_dialog_tv_go_settings_text;
            AppCompatTextView tvGoSettingsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGoSettingsText == null) {
                break missingId;
            }

            id = R.id.scan_pop_camera_dialog_tv_guide_text;
            AppCompatTextView tvGuideText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuideText == null) {
                break missingId;
            }

            id = R.id.scan_pop_camera_dialog_tv_permission_text;
            AppCompatTextView tvPermissionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionText == null) {
                break missingId;
            }

            id = R.id.scan_pop_camera_dialog_view_bg;
            ConstraintLayout viewBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout. A different
            // root type raises a ClassCastException instead of the missing-view error.
            return new DialogPermissionBinding((ConstraintLayout) rootView, ivCloseDialog, ivDialogImg,
                    tvGoSettingsText, tvGuideText, tvPermissionText, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
