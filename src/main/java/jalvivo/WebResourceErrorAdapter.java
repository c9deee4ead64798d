package jalvivo;

import android.webkit.WebResourceError;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Wraps an error from either side; the missing side is converted lazily and cached by
 * getBoundaryInterface or getFrameworkError.
 */
public class WebResourceErrorAdapter extends tufty.CompatResourceError {
    public WebResourceError mFrameworkError;

    // boundaryInterface gets created lazily.
    public WebResourceErrorBoundaryInterface mBoundaryInterface;

    public WebResourceErrorAdapter(@NonNull WebResourceError webResourceError) {
        mFrameworkError = webResourceError;
    }

    public WebResourceErrorAdapter(@NonNull InvocationHandler invocationHandler) {
        mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebResourceErrorBoundaryInterface.class, invocationHandler);
    }

    @Override
    @NonNull
    public CharSequence getDescription() {
        ApiFeatures.Feature feature =
                FeatureRegistry.errorDescription;

        // The framework path is preferred when both support the feature; if neither does, an
        // unsupported-feature exception is thrown instead of a value.
        if (feature.isSupportedByFramework()) {
            return FrameworkApi.getDescription(getFrameworkError());
        } else if (feature.isSupportedByWebView()) {
            return getBoundaryInterface().getDescription();
        } else {
            throw FeatureRegistry.createUnsupportedException();
        }
    }

    @Override
    public int getErrorCode() {
        ApiFeatures.Feature feature =
                FeatureRegistry.errorCode;

        // Same order as getDescription: framework first, then WebView, else throw.
        if (feature.isSupportedByFramework()) {
            return FrameworkApi.getErrorCode(getFrameworkError());
        } else if (feature.isSupportedByWebView()) {
            return getBoundaryInterface().getErrorCode();
        } else {
            throw FeatureRegistry.createUnsupportedException();
        }
    }

    public final WebResourceErrorBoundaryInterface getBoundaryInterface() {
        if (mBoundaryInterface == null) {
            mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebResourceErrorBoundaryInterface.class,
                    WebViewGlue.getConverter().toErrorHandler(mFrameworkError));
        }
        return mBoundaryInterface;
    }

    public final WebResourceError getFrameworkError() {
        // Only reached when built from an invocation handler, so mBoundaryInterface is set here.
        if (mFrameworkError == null) {
            mFrameworkError = WebViewGlue.getConverter().toWebResourceError(
                    Proxy.getInvocationHandler(mBoundaryInterface));
        }
        return mFrameworkError;
    }
}
