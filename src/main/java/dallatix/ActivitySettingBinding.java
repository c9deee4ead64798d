/*
 * Looks up every named child of the settings layout once and holds typed references to them, so
 * callers reach views through fields instead of repeated id searches. Either inflate overload
 * inflates R.layout.activity_setting and hands the root to bind. bind finds each required child by
 * id in a fixed order and stops at the first one not present, turning that into a
 * NullPointerException that names the resource. Only when all lookups succeed does bind call the
 * constructor, so a built instance never holds a null field. The top bar is wrapped in its own
 * TopBarBinding rather than stored as a bare view.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class ActivitySettingBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot; bind fills this field and rootLayout with
     * the same object, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bannerAdContainer;

    @NonNull
    public final ConstraintLayout clDidButton;

    @NonNull
    public final ConstraintLayout clFeedbackButton;

    @NonNull
    public final ConstraintLayout clLanguageButton;

    @NonNull
    public final ConstraintLayout clPrivacyButton;

    @NonNull
    public final ConstraintLayout clRateUsButton;

    @NonNull
    public final ConstraintLayout clScanHistory;

    @NonNull
    public final ConstraintLayout clTermOfUseButton;

    @NonNull
    public final ConstraintLayout clVersionButton;

    @NonNull
    public final AppCompatImageView ivHistoryButton;

    /**
     * Same instance as rootView, because bind assigns it from the root itself rather than from an
     * id lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SwitchCompat switchSound;

    /**
     * Bound from R.id.switchVibration. Several fields are named differently from their ids (this
     * one, scanHistoryText from tvScanHistoryText, setLanguageText from tvSetLanguage), so search
     * by id, not by field name, when editing the layout.
     */
    @NonNull
    public final SwitchCompat vibrationSwitch;

    /**
     * Nested binding built by TopBarBinding.bind over the view found at R.id.topBar, so the top
     * bar's own children are reached through this object.
     */
    @NonNull
    public final TopBarBinding topBarBinding;

    @NonNull
    public final AppCompatTextView tvDid;

    @NonNull
    public final AppCompatTextView tvLanguage;

    @NonNull
    public final AppCompatTextView tvRate;

    @NonNull
    public final AppCompatTextView scanHistoryText;

    @NonNull
    public final AppCompatTextView tvSetDid;

    @NonNull
    public final AppCompatTextView tvSetFeedback;

    @NonNull
    public final AppCompatTextView setLanguageText;

    @NonNull
    public final AppCompatTextView tvSetPrivacy;

    @NonNull
    public final AppCompatTextView tvSetSound;

    @NonNull
    public final AppCompatTextView tvSetTermsOfUse;

    @NonNull
    public final AppCompatTextView tvSetVersion;

    @NonNull
    public final AppCompatTextView tvSetVibration;

    @NonNull
    public final AppCompatTextView tvVersion;

    public ActivitySettingBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull FrameLayout bannerAdContainer,

            @NonNull ConstraintLayout clDidButton,

            @NonNull ConstraintLayout clFeedbackButton,

            @NonNull ConstraintLayout clLanguageButton,

            @NonNull ConstraintLayout clPrivacyButton,

            @NonNull ConstraintLayout clRateUsButton,

            @NonNull ConstraintLayout clScanHistory,

            @NonNull ConstraintLayout clTermOfUseButton,

            @NonNull ConstraintLayout clVersionButton,

            @NonNull AppCompatImageView ivHistoryButton,

            @NonNull ConstraintLayout rootLayout,

            @NonNull SwitchCompat switchSound,

            @NonNull SwitchCompat vibrationSwitch,

            @NonNull TopBarBinding topBarBinding,

            @NonNull AppCompatTextView tvDid,

            @NonNull AppCompatTextView tvLanguage,

            @NonNull AppCompatTextView tvRate,

            @NonNull AppCompatTextView scanHistoryText,

            @NonNull AppCompatTextView tvSetDid,

            @NonNull AppCompatTextView tvSetFeedback,

            @NonNull AppCompatTextView setLanguageText,

            @NonNull AppCompatTextView tvSetPrivacy,

            @NonNull AppCompatTextView tvSetSound,

            @NonNull AppCompatTextView tvSetTermsOfUse,

            @NonNull AppCompatTextView tvSetVersion,

            @NonNull AppCompatTextView tvSetVibration,

            @NonNull AppCompatTextView tvVersion
    ) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.clDidButton = clDidButton;
        this.clFeedbackButton = clFeedbackButton;
        this.clLanguageButton = clLanguageButton;
        this.clPrivacyButton = clPrivacyButton;
        this.clRateUsButton = clRateUsButton;
        this.clScanHistory = clScanHistory;
        this.clTermOfUseButton = clTermOfUseButton;
        this.clVersionButton = clVersionButton;
        this.ivHistoryButton = ivHistoryButton;
        this.rootLayout = rootLayout;
        this.switchSound = switchSound;
        this.vibrationSwitch = vibrationSwitch;
        this.topBarBinding = topBarBinding;
        this.tvDid = tvDid;
        this.tvLanguage = tvLanguage;
        this.tvRate = tvRate;
        this.scanHistoryText = scanHistoryText;
        this.tvSetDid = tvSetDid;
        this.tvSetFeedback = tvSetFeedback;
        this.setLanguageText = setLanguageText;
        this.tvSetPrivacy = tvSetPrivacy;
        this.tvSetSound = tvSetSound;
        this.tvSetTermsOfUse = tvSetTermsOfUse;
        this.tvSetVersion = tvSetVersion;
        this.tvSetVibration = tvSetVibration;
        this.tvVersion = tvVersion;
    }

    /**
     * Satisfies ViewBinding by returning the inflated root, the same object held in both rootView
     * and rootLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout params get no
     * container to apply to, and the caller must attach getRoot itself.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, so parent only supplies layout params
        // here. With true, inflate would return parent, and bind would then receive the parent
        // instead of the layout's own root. The addView call below does the attaching.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is dereferenced here
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root that is already inflated, whether by inflate above or elsewhere. The root
     * must be a ConstraintLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first required
        // view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error code after it; control
        // reaches the return only when every lookup succeeded. Lookups run in the order listed, so
        // if both R.id.clDIDButton and R.id.tvVersion are absent, only clDIDButton is reported.
        missingId: {
            id = R.id.banner_ad_container;
            // findChildViewById returns the view typed by the assignment target. A view with this
            // id but a different class therefore fails with ClassCastException rather than through
            // the missing-id path.
            FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            id = R.id.clDIDButton;
            ConstraintLayout clDidButton = ViewBindings.findChildViewById(rootView, id);
            if (clDidButton == null) {
                break missingId;
            }

            id = R.id.clFeedbackButton;
            ConstraintLayout clFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (clFeedbackButton == null) {
                break missingId;
            }

            id = R.id.clLanguageButton;
            ConstraintLayout clLanguageButton = ViewBindings.findChildViewById(rootView, id);
            if (clLanguageButton == null) {
                break missingId;
            }

            id = R.id.clPrivacyButton;
            ConstraintLayout clPrivacyButton = ViewBindings.findChildViewById(rootView, id);
            if (clPrivacyButton == null) {
                break missingId;
            }

            id = R.id.clRateUsButton;
            ConstraintLayout clRateUsButton = ViewBindings.findChildViewById(rootView, id);
            if (clRateUsButton == null) {
                break missingId;
            }

            id = R.id.clScanHistory;
            ConstraintLayout clScanHistory = ViewBindings.findChildViewById(rootView, id);
            if (clScanHistory == null) {
                break missingId;
            }

            id = R.id.clTermOfUseButton;
            ConstraintLayout clTermOfUseButton = ViewBindings.findChildViewById(rootView, id);
            if (clTermOfUseButton == null) {
                break missingId;
            }

            id = R.id.clVersionButton;
            ConstraintLayout clVersionButton = ViewBindings.findChildViewById(rootView, id);
            if (clVersionButton == null) {
                break missingId;
            }

            id = R.id.ivHistoryButton;
            AppCompatImageView ivHistoryButton = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryButton == null) {
                break missingId;
            }

            // The root is not looked up by id but reused and cast, so this step can never reach
            // the missing-id path.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.switchSound;
            SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
            if (switchSound == null) {
                break missingId;
            }

            id = R.id.switchVibration;
            SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSwitch == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Kept as a plain View and passed to TopBarBinding.bind below, which builds the nested
            // binding from it.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            TopBarBinding topBarBinding = TopBarBinding.bind(topBar);

            id = R.id.tvDID;
            AppCompatTextView tvDid = ViewBindings.findChildViewById(rootView, id);
            if (tvDid == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tvRate;
            AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvScanHistoryText;
            AppCompatTextView scanHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (scanHistoryText == null) {
                break missingId;
            }

            id = R.id.tvSetDID;
            AppCompatTextView tvSetDid = ViewBindings.findChildViewById(rootView, id);
            if (tvSetDid == null) {
                break missingId;
            }

            id = R.id.tvSetFeedback;
            AppCompatTextView tvSetFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvSetFeedback == null) {
                break missingId;
            }

            id = R.id.tvSetLanguage;
            AppCompatTextView setLanguageText = ViewBindings.findChildViewById(rootView, id);
            if (setLanguageText == null) {
                break missingId;
            }

            id = R.id.tvSetPrivacy;
            AppCompatTextView tvSetPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPrivacy == null) {
                break missingId;
            }

            id = R.id.tvSetSound;
            AppCompatTextView tvSetSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSetSound == null) {
                break missingId;
            }

            id = R.id.tvSetTermsOfUse;
            AppCompatTextView tvSetTermsOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvSetTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tvSetVersion;
            AppCompatTextView tvSetVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSetVersion == null) {
                break missingId;
            }

            id = R.id.tvSetVibration;
            AppCompatTextView tvSetVibration = ViewBindings.findChildViewById(rootView, id);
            if (tvSetVibration == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Reordering either side without
            // the other would silently bind views to the wrong fields wherever types match, as
            // with the many AppCompatTextView fields.
            return new ActivitySettingBinding(
                    (ConstraintLayout) rootView,
                    bannerAdContainer,
                    clDidButton,
                    clFeedbackButton,
                    clLanguageButton,
                    clPrivacyButton,
                    clRateUsButton,
                    clScanHistory,
                    clTermOfUseButton,
                    clVersionButton,
                    ivHistoryButton,
                    rootLayout,
                    switchSound,
                    vibrationSwitch,
                    topBarBinding,
                    tvDid,
                    tvLanguage,
                    tvRate,
                    scanHistoryText,
                    tvSetDid,
                    tvSetFeedback,
                    setLanguageText,
                    tvSetPrivacy,
                    tvSetSound,
                    tvSetTermsOfUse,
                    tvSetVersion,
                    tvSetVibration,
                    tvVersion
            );
        }
        // Reached only through a break. id holds the first absent id, and getResourceName turns it
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception escapes to whoever called bind or inflate; nothing here catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
