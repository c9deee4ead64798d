/*
 * Presents a WebResourceError to WebResourceErrorCompat callers, built from either the framework
 * error or a WebView support-library boundary handler. Each getter asks its ApiFeature which side
 * supports it. It prefers the framework API, then the boundary interface, and throws
 * UnsupportedOperationException if neither does. Whichever side is missing is built on first need
 * through the compat converter and then cached.
 */
package jalvivo;

import android.webkit.WebResourceError;

import androidx.annotation.NonNull;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class WebResourceErrorAdapter extends WebResourceErrorCompat {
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
        // For example, on a device whose framework lacks the description API but whose WebView
        // supports it, the boundary interface is built from the framework error and queried.
        ApiFeature feature =
                WebViewFeatureInternal.WEB_RESOURCE_ERROR_GET_DESCRIPTION;

        if (feature.isSupportedByFramework()) {
            return getFrameworkError().getDescription();
        } else if (feature.isSupportedByWebView()) {
            return getBoundaryInterface().getDescription();
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    @Override
    public int getErrorCode() {
        // Same order as getDescription: framework first, then the WebView boundary, otherwise an
        // exception.
        ApiFeature feature =
                WebViewFeatureInternal.WEB_RESOURCE_ERROR_GET_CODE;

        if (feature.isSupportedByFramework()) {
            return getFrameworkError().getErrorCode();
        } else if (feature.isSupportedByWebView()) {
            return getBoundaryInterface().getErrorCode();
        } else {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }

    public final WebResourceErrorBoundaryInterface getBoundaryInterface() {
        if (mBoundaryInterface == null) {
            // Requires mFrameworkError, which is set when the adapter was built from a framework
            // error.
            mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebResourceErrorBoundaryInterface.class,
                    WebViewGlueCommunicator.getCompatConverter().convertWebResourceError(mFrameworkError));
        }
        return mBoundaryInterface;
    }

    public final WebResourceError getFrameworkError() {
        if (mFrameworkError == null) {
            // The inverse conversion, from the boundary proxy's handler, for adapters built from
            // an InvocationHandler.
            mFrameworkError = WebViewGlueCommunicator.getCompatConverter().convertWebResourceError(
                    Proxy.getInvocationHandler(mBoundaryInterface));
        }
        return mFrameworkError;
    }
}
