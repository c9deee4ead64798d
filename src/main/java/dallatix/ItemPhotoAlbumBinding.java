/*
 * Holds typed references to the item_photo_album layout: a ConstraintLayout root with a
 * ShapeableImageView and an image view with id more_button. inflate builds the tree and passes its
 * root to bind, which checks both ids and either returns the binding or throws naming the first
 * missing one.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class ItemPhotoAlbumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatImageView moreButton;

    public ItemPhotoAlbumBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView moreButton) {
        this.root = root;
        this.imageView = imageView;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own top view is returned; parent must be
        // non-null when attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(com.alphamobile.qr.whiz.R.layout.item_photo_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoAlbumBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // imageView is checked before more_button, so when both are absent the message names
        // imageView; id is set before each lookup so the break carries the failing id.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.alphamobile.qr.whiz.R.id.more_button;
            AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top element is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemPhotoAlbumBinding((ConstraintLayout) rootView, imageView, moreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
