/*
 * Wraps an android.webkit.WebMessagePort, or a WebView support-library boundary object reached
 * through an InvocationHandler, as a tufty.CompatMessagePort. Each constructor sets only one side,
 * and getFrameworkPort builds the framework port from the boundary object on first use and keeps
 * it. wrapAll and unwrapAll convert whole arrays and pass null through.
 */
package jalvivo;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class WebMessagePortAdapter extends tufty.CompatMessagePort {
    /**
     * The constructor sets exactly one of these two fields; the framework port is filled in later
     * when absent.
     */
    public WebMessagePort mFrameworkPort;
    public WebMessagePortBoundaryInterface mBoundaryInterface;

    public WebMessagePortAdapter(@NonNull WebMessagePort webMessagePort) {
        mFrameworkPort = webMessagePort;
    }

    @Nullable
    public static tufty.CompatMessagePort[] wrapAll(@Nullable WebMessagePort[] webMessagePorts) {
        if (webMessagePorts == null) {
            return null;
        }

        tufty.CompatMessagePort[] webMessagePortAdapters = new tufty.CompatMessagePort[
                webMessagePorts.length];
        for (int i = 0; i < webMessagePorts.length; i++) {
            // A null element becomes an adapter that holds a null port.
            webMessagePortAdapters[i] = new WebMessagePortAdapter(webMessagePorts[i]);
        }
        return webMessagePortAdapters;
    }

    @Nullable
    public static WebMessagePort[] unwrapAll(
            @Nullable tufty.CompatMessagePort[] webMessagePortAdapters) {
        if (webMessagePortAdapters == null) {
            return null;
        }

        WebMessagePort[] webMessagePorts = new WebMessagePort[webMessagePortAdapters.length];
        for (int i = 0; i < webMessagePortAdapters.length; i++) {
            // Calls getPort on each element, so a null element throws NullPointerException.
            webMessagePorts[i] = webMessagePortAdapters[i].getPort();
        }
        return webMessagePorts;
    }

    public final WebMessagePort getFrameworkPort() {
        if (mFrameworkPort == null) {
            // Proxy.getInvocationHandler requires mBoundaryInterface to be a proxy, which holds
            // for adapters built from an InvocationHandler.
            mFrameworkPort = WebViewGlue.getConverter().toWebMessagePort(
                    Proxy.getInvocationHandler(mBoundaryInterface));
        }
        return mFrameworkPort;
    }

    public WebMessagePortAdapter(@NonNull InvocationHandler invocationHandler) {
        mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    @NonNull
    public static tufty.CompatMessage toCompatMessage(@NonNull WebMessage message) {
        return FrameworkApi.convertMessage(message);
    }

    @NonNull
    @Override
    public WebMessagePort getPort() {
        return getFrameworkPort();
    }
}
