/*
 * Sends install-attribution GET requests. report hands the work to a background executor, which
 * tags the URL with referrer, carrier, language and app details. It then executes the call
 * synchronously and passes the response, or an error code, to ResponseHandler for delivery on the
 * main thread. A single shared instance holds the HTTP client and lazily loads the cached install
 * info and stored referrer source from CacheManager, reusing them across calls.
 */
package obrenex;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;


import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mnemonic.CacheManager;

import okhttp3.HttpUrl;
import okhttp3.Response;

import reloan.CachedInstallInfo;
import seldador.DeviceIds;

import strabismal.HttpConstants;

public class InstallReporter {
    /**
     * Lazily created by getInstance; because that accessor is synchronized, two threads cannot
     * build separate instances.
     */
    public static InstallReporter instance = null;
    public ApiClient httpClient = null;
    public CachedInstallInfo installInfo;
    public String utmSource;


    public InstallReporter() {
        this.initHttpClient();
    }


    @NonNull
    public static synchronized InstallReporter getInstance() {
        if (instance == null) {
            instance = new InstallReporter();
        }

        return instance;
    }

    /**
     * Returns the field once it is non-empty. An empty cached value is looked up again on every
     * call, and the result may be an empty string.
     */
    public String getStoredUtmSource() {
        if (!TextUtils.isEmpty(utmSource)) {
            return utmSource;
        }

        utmSource = CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
        return utmSource;
    }

    /**
     * Builds a result that carries only the code, so getData and getMessage return null. Delivery
     * still goes through ResponseHandler on the main thread.
     */
    public final <TResult> void deliverError(@NonNull final Context appContext,
                                        final String caller, @NonNull final reticently.ResultCallback<TResult> callback
            , final int errorCode) {
        ApiResult<TResult> result = new ApiResult<>();
        result.setErrorCode(errorCode);
        ResponseHandler.deliverResult(appContext, caller, result, callback);
    }

    public <TResult> void report(@NonNull final Context context, @NonNull final String url, @NonNull final Map<String, String> params,
                                 final Class dataClass, @NonNull final reticently.ResultCallback<TResult> callback) {
        final Context appContext = context.getApplicationContext();
        seldador.TaskExecutor.get().execute(new Runnable() {
            @Override
            public void run() {
                // Without a connection no request is made, and -17 is delivered instead.
                if (!NetworkUtils.isConnected()){
                    deliverError(appContext, url, callback, -17);
                    return;
                }
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                Map<String,String> headers = new HashMap<>();
                final CachedInstallInfo installInfo = getInstallInfo();
                // The channel is added only together with a cached install utm source. Otherwise
                // only the stored referrer source is sent, and it may be empty.
                if (!TextUtils.isEmpty(installInfo.getUtmSource())){
                    urlBuilder.addQueryParameter("cnl",installInfo.getChannel());
                    urlBuilder.addQueryParameter("utm_source",installInfo.getUtmSource());
                }else {
                    urlBuilder.addQueryParameter("utm_source",getStoredUtmSource());
                }

                urlBuilder.addQueryParameter("mcc", DeviceIds.getMcc(appContext));
                urlBuilder.addQueryParameter("mnc", DeviceIds.getMnc(appContext));
                urlBuilder
                        .addQueryParameter("lang", DeviceIds.getLanguage(appContext))
                        .addQueryParameter("cv", AppUtils.getAppVersionName())
                        .addQueryParameter("pkg", AppUtils.getAppPackageName());

                // Caller parameters go last. addQueryParameter appends, so a key that repeats a
                // built-in one, such as lang, is sent twice rather than overriding it.
                for (Map.Entry<String, String> entry: params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(),entry.getValue());
                }
                headers.put(HttpConstants.HEADER_NAME, HttpConstants.HEADER_VALUE);
                okhttp3.Call call = httpClient.post(urlBuilder.build().toString(),headers);

                try {
                    // Runs synchronously on the executor thread, so report itself returns before
                    // any result exists.
                    Response response = call.execute();
                    ResponseHandler.handleResponse(appContext, url, response, dataClass, callback );

                }catch (IOException ex){
                    ex.printStackTrace();
                    // I/O failures while executing the call are reported as -11.
                    deliverError(appContext, url, callback ,-11);
                }
            }
        });
    }

    /**
     * Reloads the cached JSON whenever the held info is missing or has no utm source, so a record
     * written later is picked up. It never returns null: when nothing usable is cached, it falls
     * back to a fresh CachedInstallInfo.
     */
    @NonNull
    public CachedInstallInfo getInstallInfo() {
        if (this.installInfo == null || TextUtils.isEmpty(this.installInfo.getUtmSource())) {

            String installInfoJson = CacheManager.getString("file_key_install_info_for_yoadx", "");
            if (!TextUtils.isEmpty(installInfoJson)) {
                this.installInfo = (new Gson()).fromJson(installInfoJson, CachedInstallInfo.class);
            }
        }

        if (this.installInfo == null) {
            this.installInfo = new CachedInstallInfo();
        }

        return this.installInfo;
    }

    /**
     * Called from the constructor. It shortens the connect timeout to 8 seconds from the
     * ReportConfig default of 10, keeps read and write at 30 seconds, and adds no base URL
     * interceptor.
     */
    public final void initHttpClient() {
        ReportConfig config = new ReportConfig();
        config.connectTimeout = 8000L;
        config.readTimeout = 30000L;
        config.writeTimeout = 30000L;
        config.baseUrl = null;
        this.httpClient = new ApiClient(config);
    }

}
