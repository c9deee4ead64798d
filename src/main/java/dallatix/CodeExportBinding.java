package dallatix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

/**
 * An immutable slate which has a reference to its root {@link android.view.View} and returns it
 * from the {@link #getRoot()} method.
 */
public final class CodeExportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout codeButton;

    @NonNull
    public final LinearLayout exportButton;

    public CodeExportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeButton,
                             @NonNull LinearLayout exportButton) {
        this.rootView = rootView;
        this.codeButton = codeButton;
        this.exportButton = exportButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only bind, so the caller must supply a view that was already inflated.
     */
    @NonNull
    public static CodeExportBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.codeButton;
            LinearLayout codeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeButton == null) {
                break missingId;
            }

            id = R.id.exportButton;
            LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, as must both buttons.
            return new CodeExportBinding((LinearLayout) rootView, codeButton, exportButton);
        }
        // id names whichever of the two buttons was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
