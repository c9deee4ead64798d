/*
 * Binds a contact-entry layout to typed fields: a ConstraintLayout root holding seven EditText
 * fields, a YoloTextView and a TextView. A caller either uses inflate, which builds
 * R.layout.fragment_contacts_generate and hands its root to bind, or calls bind on a hierarchy it
 * already has. bind looks up the nine children in a fixed order. It calls the constructor only
 * after every lookup succeeds, and otherwise throws, so a returned binding never holds a null
 * view.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.YoloTextView;

public final class ContactsGenerateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under btn_contacts_generate. The field names drop the contacts_ part of their ids, so
     * etAddress comes from et_contacts_address and etWebsite from et_contacts_website.
     */
    @NonNull
    public final YoloTextView btnGenerate;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etCompany;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etWebsite;

    @NonNull
    public final TextView tvTextCount;

    public ContactsGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView btnGenerate, @NonNull EditText etAddress,
            @NonNull EditText etCompany, @NonNull EditText etEmail, @NonNull EditText etName,
            @NonNull EditText etPhone, @NonNull EditText etTitle, @NonNull EditText etWebsite,
            @NonNull TextView tvTextCount) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.etAddress = etAddress;
        this.etCompany = etCompany;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etTitle = etTitle;
        this.etWebsite = etWebsite;
        this.tvTextCount = tvTextCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactsGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attach set to false lets it size the root from the
        // parent's layout params without adding it. Attaching is done on the next lines, so bind
        // always gets the layout's own root. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_contacts_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsGenerateBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break skips the return and leaves id holding the lookup that just failed. For example,
        // if et_contacts_email is absent, the three earlier lookups pass and the message names
        // et_contacts_email, even if later ids are missing too.
        missingId: {
            id = R.id.btn_contacts_generate;
            // A view found under this id but of another type fails the cast with
            // ClassCastException, not the missing-id message.
            YoloTextView btnGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.et_contacts_address;
            EditText etAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_contacts_company;
            EditText etCompany = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etCompany == null) {
                break missingId;
            }

            id = R.id.et_contacts_email;
            EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_contacts_name;
            EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_contacts_phone;
            EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_contacts_title;
            EditText etTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_contacts_website;
            EditText etWebsite = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etWebsite == null) {
                break missingId;
            }

            id = R.id.tv_text_count;
            TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTextCount == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new ContactsGenerateBinding((ConstraintLayout) rootView, btnGenerate, etAddress,
                    etCompany, etEmail, etName, etPhone, etTitle, etWebsite, tvTextCount);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
