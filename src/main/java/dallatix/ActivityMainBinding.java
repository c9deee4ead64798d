/*
 * Wraps the inflated main screen layout in typed references to its child views: camera preview,
 * scan mode panels, photo and action buttons, permission and settings views, a banner container
 * and animation views. inflate inflates the layout resource and delegates to bind, which resolves
 * every required child in a fixed sequence and passes them all positionally to the constructor. A
 * missing child aborts with a NullPointerException naming its resource. The references are final,
 * so a binding stays tied to the view tree it was built from.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alphamobile.qr.whiz.R;
import com.obmeren.qr.whiz.widget.CustomTabLayout;
import com.obmeren.qr.whiz.widget.ImageScanView;
import com.obmeren.qr.whiz.widget.LightingAnimationView;
import com.obmeren.qr.whiz.widget.MultiCodeView;


public final class ActivityMainBinding implements ViewBinding {
    /**
     * The inflated layout's top view, stored as a ConstraintLayout because bind casts rootView to
     * that type; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout bannerAdContainer;
    /**
     * Declared as a plain View, so the layout may use any view class under this id without
     * breaking the lookup.
     */
    @NonNull
    public final View bannerDiver;
    @NonNull
    public final AppCompatImageView codePhotoButton;
    @NonNull
    public final FrameLayout coinButton;
    @NonNull
    public final View countHolderView;
    @NonNull
    public final AppCompatImageView countPhotoButton;
    @NonNull
    public final LinearLayout countTakePhotoButton;
    @NonNull
    public final AppCompatImageView createButton;
    @NonNull
    public final LightingAnimationView demoLightAnim;
    @NonNull
    public final FrameLayout flBottom;
    @NonNull
    public final ConstraintLayout flScanCodeView;
    @NonNull
    public final ConstraintLayout flScanCountView;
    @NonNull
    public final FrameLayout flScanDemoTip;
    @NonNull
    public final ConstraintLayout flScanItemView;
    @NonNull
    public final AppCompatImageView flashButton;
    @NonNull
    public final AppCompatImageView historyButton;
    @NonNull
    public final AppCompatImageView inputCodeButton;
    @NonNull
    public final View itemHolderView;
    @NonNull
    public final AppCompatImageView itemPhotoButton;
    @NonNull
    public final LinearLayout itemTakePhotoButton;
    @NonNull
    public final AppCompatImageView ivCameraPermission;
    @NonNull
    public final AppCompatImageView ivCountTakePhoto;
    @NonNull
    public final AppCompatImageView ivDemo;
    @NonNull
    public final AppCompatImageView ivItemTakePhoto;
    @NonNull
    public final AppCompatImageView ivMultiScanImage;
    @NonNull
    public final LinearLayout llScanCountAction;
    @NonNull
    public final CustomTabLayout modeTabLayout;
    @NonNull
    public final MultiCodeView multiCodeView;
    @NonNull
    public final AppCompatTextView permissionDescription;
    @NonNull
    public final ConstraintLayout permissionView;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final LottieAnimationView proButton;
    @NonNull
    public final RecyclerView recyclerViewTabs;
    @NonNull
    public final ImageScanView scanAnimView;
    @NonNull
    public final ConstraintLayout scanDemoButton;
    @NonNull
    public final AppCompatImageView settingButton;
    @NonNull
    public final ConstraintLayout settingView;
    @NonNull
    public final AppCompatImageView takePhotoPreview;
    @NonNull
    public final AppCompatTextView tvHomeGoSettingButton;
    @NonNull
    public final AppCompatTextView tvMultiScanCount;
    @NonNull
    public final AppCompatTextView tvNeedPermissionTitle;
    @NonNull
    public final AppCompatTextView tvPermissionTip;
    @NonNull
    public final AppCompatTextView tvScanDemoTip;
    @NonNull
    public final FrameLayout woodButton;

    /**
     * Arguments are assigned purely by position, and many share a type such as AppCompatImageView
     * or AppCompatTextView. Swapping two of them in the call at the end of bind still compiles but
     * wires a field to the wrong view, so keep this order and that call in step.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerAdContainer,
            @NonNull View bannerDiver, @NonNull AppCompatImageView codePhotoButton,
            @NonNull FrameLayout coinButton, @NonNull View countHolderView,
            @NonNull AppCompatImageView countPhotoButton,
            @NonNull LinearLayout countTakePhotoButton, @NonNull AppCompatImageView createButton,
            @NonNull LightingAnimationView demoLightAnim, @NonNull FrameLayout flBottom,
            @NonNull ConstraintLayout flScanCodeView, @NonNull ConstraintLayout flScanCountView,
            @NonNull FrameLayout flScanDemoTip, @NonNull ConstraintLayout flScanItemView,
            @NonNull AppCompatImageView flashButton, @NonNull AppCompatImageView historyButton,
            @NonNull AppCompatImageView inputCodeButton, @NonNull View itemHolderView,
            @NonNull AppCompatImageView itemPhotoButton,
            @NonNull LinearLayout itemTakePhotoButton, @NonNull AppCompatImageView ivCameraPermission,
            @NonNull AppCompatImageView ivCountTakePhoto, @NonNull AppCompatImageView ivDemo,
            @NonNull AppCompatImageView ivItemTakePhoto,
            @NonNull AppCompatImageView ivMultiScanImage,
            @NonNull LinearLayout llScanCountAction, @NonNull CustomTabLayout modeTabLayout,
            @NonNull MultiCodeView multiCodeView, @NonNull AppCompatTextView permissionDescription,
            @NonNull ConstraintLayout permissionView, @NonNull PreviewView previewView,
            @NonNull LottieAnimationView proButton, @NonNull RecyclerView recyclerViewTabs,
            @NonNull ImageScanView scanAnimView, @NonNull ConstraintLayout scanDemoButton,
            @NonNull AppCompatImageView settingButton, @NonNull ConstraintLayout settingView,
            @NonNull AppCompatImageView takePhotoPreview,
            @NonNull AppCompatTextView tvHomeGoSettingButton,
            @NonNull AppCompatTextView tvMultiScanCount,
            @NonNull AppCompatTextView tvNeedPermissionTitle,
            @NonNull AppCompatTextView tvPermissionTip, @NonNull AppCompatTextView tvScanDemoTip,
            @NonNull FrameLayout woodButton) {
        // The constructor only stores references and does no lookup or checking of its own, so a
        // direct caller must supply views taken from one matching tree.
        this.root = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.bannerDiver = bannerDiver;
        this.codePhotoButton = codePhotoButton;
        this.coinButton = coinButton;
        this.countHolderView = countHolderView;
        this.countPhotoButton = countPhotoButton;
        this.countTakePhotoButton = countTakePhotoButton;
        this.createButton = createButton;
        this.demoLightAnim = demoLightAnim;
        this.flBottom = flBottom;
        this.flScanCodeView = flScanCodeView;
        this.flScanCountView = flScanCountView;
        this.flScanDemoTip = flScanDemoTip;
        this.flScanItemView = flScanItemView;
        this.flashButton = flashButton;
        this.historyButton = historyButton;
        this.inputCodeButton = inputCodeButton;
        this.itemHolderView = itemHolderView;
        this.itemPhotoButton = itemPhotoButton;
        this.itemTakePhotoButton = itemTakePhotoButton;
        this.ivCameraPermission = ivCameraPermission;
        this.ivCountTakePhoto = ivCountTakePhoto;
        this.ivDemo = ivDemo;
        this.ivItemTakePhoto = ivItemTakePhoto;
        this.ivMultiScanImage = ivMultiScanImage;
        this.llScanCountAction = llScanCountAction;
        this.modeTabLayout = modeTabLayout;
        this.multiCodeView = multiCodeView;
        this.permissionDescription = permissionDescription;
        this.permissionView = permissionView;
        this.previewView = previewView;
        this.proButton = proButton;
        this.recyclerViewTabs = recyclerViewTabs;
        this.scanAnimView = scanAnimView;
        this.scanDemoButton = scanDemoButton;
        this.settingButton = settingButton;
        this.settingView = settingView;
        this.takePhotoPreview = takePhotoPreview;
        this.tvHomeGoSettingButton = tvHomeGoSettingButton;
        this.tvMultiScanCount = tvMultiScanCount;
        this.tvNeedPermissionTitle = tvNeedPermissionTitle;
        this.tvPermissionTip = tvPermissionTip;
        this.tvScanDemoTip = tvScanDemoTip;
        this.woodButton = woodButton;
    }

    /**
     * Returns the same ConstraintLayout stored at construction, which is what ViewBinding callers
     * attach or set as content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating without a parent: the tree gets no layout params from a container
     * and is left unattached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; the addView below attaches
        // the view only when requested.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException, so
        // callers must pass a parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so freshly inflated trees and trees inflated elsewhere
        // are bound by the same lookup rules.
        return bind(root);
    }

    /**
     * Accepts a view tree inflated elsewhere; rootView must be the top view of this layout and a
     * ConstraintLayout, since the final step casts it.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // Each lookup is generic, so the found view is cast to the declared type on
            // assignment; if the layout places a different class under this id, a
            // ClassCastException is thrown here instead of the missing-view error.
            id = R.id.banner_ad_container;
            FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdContainer == null) {
                break missingId;
            }

            // bannerDiver is looked up as a plain View, so only its presence is checked, not its
            // class.
            id = R.id.bannerDiver;
            View bannerDiver = ViewBindings.findChildViewById(rootView, id);
            if (bannerDiver == null) {
                break missingId;
            }

            id = R.id.code_photo_button;
            AppCompatImageView codePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (codePhotoButton == null) {
                break missingId;
            }

            id = R.id.coin_button;
            FrameLayout coinButton = ViewBindings.findChildViewById(rootView, id);
            if (coinButton == null) {
                break missingId;
            }

            // count_holder_view is also typed as View; a null result still ends the block at this
            // step.
            id = R.id.count_holder_view;
            View countHolderView = ViewBindings.findChildViewById(rootView, id);
            if (countHolderView == null) {
                break missingId;
            }

            // count_photo_button and count_take_photo_button are separate views of different
            // types, an image view and a LinearLayout, and each must exist on its own.
            id = R.id.count_photo_button;
            AppCompatImageView countPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (countPhotoButton == null) {
                break missingId;
            }

            id = R.id.count_take_photo_button;
            LinearLayout countTakePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (countTakePhotoButton == null) {
                break missingId;
            }

            id = R.id.create_button;
            AppCompatImageView createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            // demo_light_anim must be an instance of the app's LightingAnimationView widget class
            // for the assignment to succeed.
            id = R.id.demo_light_anim;
            LightingAnimationView demoLightAnim = ViewBindings.findChildViewById(rootView, id);
            if (demoLightAnim == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            // The code, count and item scan panel containers are each checked separately, so a
            // layout lacking only one of them still fails and names that one id.
            id = R.id.fl_scan_code_view;
            ConstraintLayout flScanCodeView = ViewBindings.findChildViewById(rootView, id);
            if (flScanCodeView == null) {
                break missingId;
            }

            id = R.id.fl_scan_count_view;
            ConstraintLayout flScanCountView = ViewBindings.findChildViewById(rootView, id);
            if (flScanCountView == null) {
                break missingId;
            }

            id = R.id.fl_scan_demo_tip;
            FrameLayout flScanDemoTip = ViewBindings.findChildViewById(rootView, id);
            if (flScanDemoTip == null) {
                break missingId;
            }

            id = R.id.fl_scan_item_view;
            ConstraintLayout flScanItemView = ViewBindings.findChildViewById(rootView, id);
            if (flScanItemView == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase and snake_case, so the R.id constant does not
            // always follow the field name; renaming an id in the layout means changing the
            // matching constant here.
            id = R.id.flashButton;
            AppCompatImageView flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.history_button;
            AppCompatImageView historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }

            id = R.id.input_code_button;
            AppCompatImageView inputCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (inputCodeButton == null) {
                break missingId;
            }

            // item_holder_view is typed as View like count_holder_view, with the same
            // presence-only check.
            id = R.id.item_holder_view;
            View itemHolderView = ViewBindings.findChildViewById(rootView, id);
            if (itemHolderView == null) {
                break missingId;
            }

            id = R.id.item_photo_button;
            AppCompatImageView itemPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (itemPhotoButton == null) {
                break missingId;
            }

            // Like the count pair above, item_photo_button and item_take_photo_button differ in
            // type, and both lookups must succeed.
            id = R.id.item_take_photo_button;
            LinearLayout itemTakePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (itemTakePhotoButton == null) {
                break missingId;
            }

            id = R.id.ivCameraPermission;
            AppCompatImageView ivCameraPermission = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraPermission == null) {
                break missingId;
            }

            id = R.id.iv_count_take_photo;
            AppCompatImageView ivCountTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivCountTakePhoto == null) {
                break missingId;
            }

            id = R.id.iv_demo;
            AppCompatImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
            if (ivDemo == null) {
                break missingId;
            }

            id = R.id.iv_item_take_photo;
            AppCompatImageView ivItemTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivItemTakePhoto == null) {
                break missingId;
            }

            id = R.id.ivMultiScanImage;
            AppCompatImageView ivMultiScanImage = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiScanImage == null) {
                break missingId;
            }

            id = R.id.ll_scan_count_action;
            LinearLayout llScanCountAction = ViewBindings.findChildViewById(rootView, id);
            if (llScanCountAction == null) {
                break missingId;
            }

            // modeTabLayout is the app's CustomTabLayout widget rather than the material
            // TabLayout; the layout must declare that class, or a subclass, under mode_tab_layout.
            id = R.id.mode_tab_layout;
            CustomTabLayout modeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (modeTabLayout == null) {
                break missingId;
            }

            // MultiCodeView is another app widget class, so a plain view under this id fails the
            // cast on assignment.
            id = R.id.multiCodeView;
            MultiCodeView multiCodeView = ViewBindings.findChildViewById(rootView, id);
            if (multiCodeView == null) {
                break missingId;
            }

            id = R.id.permissionDescription;
            AppCompatTextView permissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescription == null) {
                break missingId;
            }

            id = R.id.permission_view;
            ConstraintLayout permissionView = ViewBindings.findChildViewById(rootView, id);
            if (permissionView == null) {
                break missingId;
            }

            // previewView is a CameraX PreviewView; if the layout lacks it, binding fails at this
            // step and names previewView.
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // proButton is a Lottie animation view, yet it passes through the same null check as
            // the plain image buttons.
            id = R.id.proButton;
            LottieAnimationView proButton = ViewBindings.findChildViewById(rootView, id);
            if (proButton == null) {
                break missingId;
            }

            id = R.id.recyclerViewTabs;
            RecyclerView recyclerViewTabs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTabs == null) {
                break missingId;
            }

            // ImageScanView, like the other app widgets, must be the declared class or a subclass
            // of it.
            id = R.id.scanAnimView;
            ImageScanView scanAnimView = ViewBindings.findChildViewById(rootView, id);
            if (scanAnimView == null) {
                break missingId;
            }

            id = R.id.scan_demo_button;
            ConstraintLayout scanDemoButton = ViewBindings.findChildViewById(rootView, id);
            if (scanDemoButton == null) {
                break missingId;
            }

            // setting_button and setting_view are distinct views of different types; their order
            // here only decides which id is named if both are missing.
            id = R.id.setting_button;
            AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            id = R.id.setting_view;
            ConstraintLayout settingView = ViewBindings.findChildViewById(rootView, id);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.take_photo_preview;
            AppCompatImageView takePhotoPreview = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoPreview == null) {
                break missingId;
            }

            id = R.id.tvHomeGoSettingButton;
            AppCompatTextView tvHomeGoSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeGoSettingButton == null) {
                break missingId;
            }

            // tv_multi_scan_count is checked independently of ivMultiScanImage looked up earlier,
            // so either one can be the id reported.
            id = R.id.tv_multi_scan_count;
            AppCompatTextView tvMultiScanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiScanCount == null) {
                break missingId;
            }

            id = R.id.tvNeedPermissionTitle;
            AppCompatTextView tvNeedPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedPermissionTitle == null) {
                break missingId;
            }

            id = R.id.tv_permission_tip;
            AppCompatTextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTip == null) {
                break missingId;
            }

            id = R.id.tv_scan_demo_tip;
            AppCompatTextView tvScanDemoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvScanDemoTip == null) {
                break missingId;
            }

            // woodButton is the last lookup; only when it is found does control reach the
            // constructor call.
            id = R.id.wood_button;
            FrameLayout woodButton = ViewBindings.findChildViewById(rootView, id);
            if (woodButton == null) {
                break missingId;
            }

            // rootView is cast only after every child is found, so a missing child is reported
            // before any problem with the root's type.
            return new ActivityMainBinding((ConstraintLayout) rootView, bannerAdContainer, bannerDiver,
                    codePhotoButton, coinButton, countHolderView, countPhotoButton,
                    countTakePhotoButton, createButton, demoLightAnim, flBottom, flScanCodeView,
                    flScanCountView, flScanDemoTip, flScanItemView, flashButton, historyButton,
                    inputCodeButton, itemHolderView, itemPhotoButton, itemTakePhotoButton,
                    ivCameraPermission, ivCountTakePhoto, ivDemo, ivItemTakePhoto,
                    ivMultiScanImage, llScanCountAction, modeTabLayout, multiCodeView,
                    permissionDescription, permissionView, previewView, proButton,
                    recyclerViewTabs, scanAnimView, scanDemoButton, settingButton, settingView,
                    takePhotoPreview, tvHomeGoSettingButton, tvMultiScanCount,
                    tvNeedPermissionTitle, tvPermissionTip, tvScanDemoTip, woodButton);
        }
        // Reached only by a break, with id holding the lookup that failed; for example, if
        // permission_view is absent, every earlier lookup succeeded and the message names the
        // permission_view resource.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so callers never receive a partly
        // bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
