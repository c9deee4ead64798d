package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.R;
import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.LayoutBinding;
import viewbinding.ViewFinder;

/**
 * Holds the two required child views of the item_photo_album layout.
 */
public final class ItemPhotoAlbumBinding implements LayoutBinding {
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
        // The layout comes from the app's R class while the imageView id below comes from
        // com.applovin.mediation.R, so the two R imports must both stay.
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
        missingId: {
            // This id is read from the imported com.applovin.mediation.R, not the app's R; the
            // lookup succeeds only if that field holds the same value the layout assigns to its
            // imageView.
            id = R.id.imageView;
            ShapeableImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // moreButton's id is taken explicitly from the app's R, unlike imageView above.
            id = com.alphamobile.qr.whiz.R.id.more_button;
            AppCompatImageView moreButton = ViewFinder.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            return new ItemPhotoAlbumBinding((ConstraintLayout) rootView, imageView, moreButton);
        }
        // id still holds whichever of the two lookups failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
