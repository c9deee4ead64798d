/*
 * Gives typed access to the close button, progress bar, title text and WebView of
 * R.layout.activity_browser. inflate builds the layout and passes its root to bind. bind looks up
 * the four children in order and either constructs the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package dallatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alphamobile.qr.whiz.R;

public final class BrowserBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final WebView webView;

    /**
     * Plain field assignment. bind, the only caller shown, calls it only after all four views were
     * found.
     */
    public BrowserBinding(
            @NonNull ConstraintLayout rootView,

            @NonNull AppCompatImageView closeButton,

            @NonNull ProgressBar progressBar,

            @NonNull AppCompatTextView tvTitle,

            @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned root is the layout itself, not parent.
        // Attaching happens in the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw after the block, with id still set to that
        // lookup. With close_button present but progress_bar absent, the message names
        // progress_bar.
        missingId: {
            id = R.id.close_button;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new BrowserBinding((ConstraintLayout) rootView, closeButton, progressBar, tvTitle,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
