/*
 * Builds, encrypts, signs and sends POST requests on a background executor, then hands the raw
 * OkHttp response to ResponseParser. postCommon and postBusiness queue sendCommonRequest or
 * sendBusinessRequest on seldador.TaskExecutor. Each send fills the caller's CommonParams with
 * device, attribution and user fields, serializes it to JSON, encrypts it under a fresh random
 * key, Base64-encodes it and signs the encoded text with HmacMD5. The two paths differ only in the
 * CryptoHelper encrypt method, the AppEnvironment config that supplies secret and app key, and the
 * ResponseParser handler. Failures before or during the call become an ApiResponse with a negative
 * code via failWith.
 */
package synenia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import spinoff.AppEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import seldador.DeviceIds;
import seldador.DeviceInfo;
import seldador.NetworkUtils;
import seldador.RootCheck;

public class RequestManager {
    public String tag = "RequestManager";

    /**
     * Created by initHttpClient from the constructor, so it is set for every constructed instance.
     * Both send methods post through it.
     */
    public pruine.HttpClient httpClient = null;
    public static RequestManager instance = null;
    public Context context;

    public RequestManager(@NonNull Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold onto an Activity.
        this.context = context.getApplicationContext();
        initHttpClient();
    }

    @NonNull
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(AppEnvironment.context);
        }
        return instance;
    }

    /**
     * Runs on the executor thread and blocks in call.execute(). It mutates the passed CommonParams
     * in place, so one object reused across concurrent requests shares these writes.
     */
    private void sendCommonRequest(String url, final reticently.ResultCallback callback, CommonParams commonParams, Class cls) {

        // Being offline is detected before anything is built and reported as -17, which
        // deliverOnMain also routes to NetworkUtils.handleNoNetwork.
        if (!NetworkUtils.isConnected(context)) {
            failWith(url, callback, -17);
            return;
        }

        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        Map<String, String> headers = new HashMap<>();

        commonParams.setDid(DeviceIds.getDeviceId(context));

        adjutancy.Attribution fbId = getConfig();
        // Attribution counts as present only when its utmSource is non-empty. getConfig guarantees
        // fbId is non-null here.
        if (!TextUtils.isEmpty(fbId.getUtmSource())) {
            commonParams.setCnl(fbId.getChannel());
            commonParams.setPcnl(fbId.getPreChannel());
            commonParams.setUtmSource(fbId.getUtmSource());
            commonParams.setUtmCampaign(fbId.getUtmCampaign());
            commonParams.setUtmMedium(fbId.getUtmMedium());
            commonParams.setUtmContent(fbId.getUtmContent());
            commonParams.setUtmCountry(fbId.getUtmCountry());
            commonParams.setUtmCreativeId(fbId.getUtmCreativeId());
        } else {
            commonParams.setUtmSource(seldador.AttributionStore.instance.getDefaultSource());
        }

        commonParams.setGaid(DeviceIds.getGaid(context));
        commonParams.setMobileCountryCode(DeviceIds.getMcc(context));
        commonParams.setMobileNetworkCode(DeviceIds.getMnc(context));
        commonParams.setLang(DeviceIds.getLanguage(context));
        commonParams.setCv(AppUtils.getAppVersionName());
        commonParams.setTs(DeviceIds.getCurrentTimeSeconds());
        commonParams.setPkg(AppUtils.getAppPackageName());
        commonParams.setRooted(RootCheck.isRooted(context));
        commonParams.setVpnUsed(NetworkUtils.isVpnUsed());
        commonParams.setPhoneBrand(DeviceInfo.getBrand());
        commonParams.setPhoneModel(DeviceInfo.getModel());
        commonParams.setOsVer(DeviceInfo.getOsVersion());

        adjutancy.UserInfo userInfo = AppEnvironment.instance.getUserInfo();
        if (userInfo != null) {
            commonParams.setUid(userInfo.getUid());
            commonParams.setToken(userInfo.getToken());
        }

        // Every field must be set before this line, because this JSON is the entire body and is
        // encrypted next.
        String requestJson = GsonUtils.toJson(commonParams);
        // A fresh key per request travels in the ENCRYPT_KEY header alongside the body.
        // ResponseParser reads the same header name on the reply to decrypt it.
        String randomKey = velnotia.CryptoHelper.instance.randomKey();
        headers.put(fundamental.HeaderKeys.ENCRYPT_KEY, randomKey);

        String encBody = Base64.encodeToString(
                velnotia.CryptoHelper.instance.encryptCommon(Utils.getApp(), randomKey, requestJson),
                Base64.DEFAULT);

        // The signature covers the Base64 text exactly as sent, so changing encBody after this
        // line would make the two disagree. An empty signature leaves the header out instead of
        // sending an empty value.
        String signature = tunicate.HmacMD5.encode(encBody, AppEnvironment.instance.getCommonConfig().getSecret());
        if (!TextUtils.isEmpty(signature))
            headers.put(fundamental.HeaderKeys.SIGNATURE, signature);

        headers.put(fundamental.HeaderKeys.APP_KEY, AppEnvironment.instance.getCommonConfig().getAppKey());

        Call call = httpClient.post(httpBuilder.build().toString(), headers, encBody);
        Response response = null;
        try {
            // A blocking execute is acceptable here because this method runs only from the
            // executor task queued in postCommon.
            response = call.execute();

            ResponseParser.handleCommon(context, url, response, cls, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // This is an exact class comparison, so only SocketTimeoutException itself maps to
            // -18. Every other IOException, including any subclass of it, maps to -11.
            if ( e.getClass().equals(SocketTimeoutException.class) )
                failWith(url, callback, -18);
            else failWith(url, callback, -11);
        }
    }

    /**
     * Same flow as sendCommonRequest, but it uses encryptBusiness, the business config's secret
     * and app key, and ResponseParser.handleBusiness.
     */
    private void sendBusinessRequest(String url, final reticently.ResultCallback callback, CommonParams commonParams, Class cls) {

        if (!NetworkUtils.isConnected(context)) {
            failWith(url, callback, -17);
            return;
        }

        HttpUrl parsedUrl = HttpUrl.parse(url);
        // For a URL that cannot be parsed, the method returns here without calling the callback,
        // so the caller receives no result at all.
        if (parsedUrl == null) {
            return;
        }
        HttpUrl.Builder httpBuilder = parsedUrl.newBuilder();
        Map<String, String> headers = new HashMap<>();

        commonParams.setDid(DeviceIds.getDeviceId(context));

        adjutancy.Attribution fbId = getConfig();
        if (!TextUtils.isEmpty(fbId.getUtmSource())) {
            commonParams.setCnl(fbId.getChannel());
            commonParams.setPcnl(fbId.getPreChannel());
            commonParams.setUtmSource(fbId.getUtmSource());
            commonParams.setUtmCampaign(fbId.getUtmCampaign());
            commonParams.setUtmMedium(fbId.getUtmMedium());
            commonParams.setUtmContent(fbId.getUtmContent());
            commonParams.setUtmCountry(fbId.getUtmCountry());
            commonParams.setUtmCreativeId(fbId.getUtmCreativeId());
        } else {
            commonParams.setUtmSource(seldador.AttributionStore.instance.getDefaultSource());
        }

        commonParams.setGaid(DeviceIds.getGaid(context));
        commonParams.setMobileCountryCode(DeviceIds.getMcc(context));
        commonParams.setMobileNetworkCode(DeviceIds.getMnc(context));
        commonParams.setLang(DeviceIds.getLanguage(context));
        commonParams.setCv(AppUtils.getAppVersionName());
        commonParams.setTs(DeviceIds.getCurrentTimeSeconds());
        commonParams.setPkg(AppUtils.getAppPackageName());
        commonParams.setRooted(RootCheck.isRooted(context));
        commonParams.setVpnUsed(NetworkUtils.isVpnUsed());
        commonParams.setPhoneBrand(DeviceInfo.getBrand());
        commonParams.setPhoneModel(DeviceInfo.getModel());
        commonParams.setOsVer(DeviceInfo.getOsVersion());

        adjutancy.UserInfo userInfo = AppEnvironment.instance.getUserInfo();
        if (userInfo != null) {
            commonParams.setUid(userInfo.getUid());
            commonParams.setToken(userInfo.getToken());
        }

        String requestJson = GsonUtils.toJson(commonParams);
        String randomKey = velnotia.CryptoHelper.instance.randomKey();
        headers.put(fundamental.HeaderKeys.ENCRYPT_KEY, randomKey);

        String encBody = Base64.encodeToString(velnotia.CryptoHelper.instance.encryptBusiness(
                Utils.getApp()
                , randomKey, requestJson), Base64.DEFAULT);

        String signature = tunicate.HmacMD5.encode(encBody, AppEnvironment.instance.getBusinessConfig().getSecret());
        if (!TextUtils.isEmpty(signature))
            headers.put(fundamental.HeaderKeys.SIGNATURE, signature);

        headers.put(fundamental.HeaderKeys.APP_KEY, AppEnvironment.instance.getBusinessConfig().getAppKey());

        Call call = httpClient.post(httpBuilder.build().toString(), headers, encBody);
        Response response = null;
        try {
            response = call.execute();

            ResponseParser.handleBusiness(context, url, response, cls, callback);
        } catch (IOException e) {
            e.printStackTrace();
            if ( e.getClass().equals(SocketTimeoutException.class) )
                failWith(url, callback, -18);
            else failWith(url, callback, -11);
        }
    }

    /**
     * Called from the constructor, so every request shares these settings: 20000 for connect and
     * 30000 for read and write, in whatever unit ClientOptions uses.
     */
    public final void initHttpClient() {
        int connectTimout = 20000;
        int readTimout = 30000;
        int writeTimout = 30000;

        pruine.ClientOptions builder = new pruine.ClientOptions();
        builder.connectTimeout = connectTimout;
        builder.readTimeout = readTimout;
        builder.writeTimeout = writeTimout;
        builder.interceptor = null;

        httpClient = new pruine.HttpClient(builder);
    }

    @NonNull
    public adjutancy.Attribution getConfig() {
        adjutancy.Attribution fbId = seldador.AttributionStore.instance.getAttribution();
        if (fbId == null) {
            fbId = new adjutancy.Attribution();
        }
        return fbId;
    }

    /**
     * Builds a response with only the error code set, leaving message and data null. It goes
     * through the same main-thread path as a real reply, so callbacks and the status listener see
     * local failures the same way.
     */
    public final <TResult> void failWith(String url, @NonNull reticently.ResultCallback<TResult> callback, int errCode) {
        ApiResponse<TResult> apiResponse = new ApiResponse<>();
        apiResponse.setErrorCode(errCode);
        ResponseParser.deliver(context, url, apiResponse, callback);
    }

    /**
     * Returns at once; the request runs later on the executor, and the callback runs on the main
     * thread via ResponseParser.deliverOnMain. cls is the payload class Gson uses to parse the
     * data field.
     */
    public <TResult> void postCommon(@NonNull final String url,
                               @NonNull final CommonParams commonParams,
                               final Class cls,
                               @NonNull final reticently.ResultCallback<TResult> callback) {

        seldador.TaskExecutor.get().execute(() -> sendCommonRequest(url, callback, commonParams, cls));
    }

    /**
     * Business counterpart of postCommon with the same threading: queue now, callback later on the
     * main thread.
     */
    public <TResult> void postBusiness(@NonNull final String url,
                                @NonNull final CommonParams commonParams,
                                final Class cls,
                                @NonNull final reticently.ResultCallback<TResult> callback) {

        seldador.TaskExecutor.get().execute(() -> {sendBusinessRequest(url, callback, commonParams, cls);});
    }
}
