/*
 * Turns an OkHttp response into an ApiResponse and delivers it on the main thread. handleCommon
 * and handleBusiness check, in order, for a null response or body (-13), a non-2xx status (the
 * HTTP code itself), a body that is empty or cannot be read or decrypted (-14) and JSON that
 * cannot be parsed (-15). They then pass either that error or the parsed reply to deliver.
 * readBody decrypts with the key from the ENCRYPT_KEY header, choosing the common or business
 * cipher from its type string. deliverOnMain first reports selected codes to the static
 * StatusListener and then calls the callback.
 */
package synenia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Response;
import okhttp3.ResponseBody;

import seldador.NetworkUtils;

public class ResponseParser {

    /**
     * Static and shared by every request, and read on the main thread by deliverOnMain. When it is
     * null, no status reports are made.
     */
    public static StatusListener listener;
    /**
     * Returns null for a null response and for any exception while reading or decrypting; callers
     * map that null to -14. A missing or empty ENCRYPT_KEY header means the body is taken as plain
     * text. The body stream can be consumed only once, so each response must pass through here a
     * single time.
     */
    public static String readBody(Context context, Response response, final String type) {
        String jsonBody = null;
        if ( response == null )
            return jsonBody;

        try {
            String encKey = response.header(fundamental.HeaderKeys.ENCRYPT_KEY);
            if (TextUtils.isEmpty(encKey)) {
                jsonBody = response.body().string();
            } else {
                ResponseBody body = response.body();
                if ( body != null ) {
                    // Any type other than "http_common" falls through to the business decryption.
                    if ( type.equals("http_common") ) {
                        jsonBody = velnotia.CryptoHelper.instance.decryptCommon(context, encKey, Base64.decode(body.bytes(), Base64.DEFAULT));
                    } else {
                        jsonBody = velnotia.CryptoHelper.instance.decryptBusiness(context, encKey, Base64.decode(body.bytes(), Base64.DEFAULT));
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jsonBody;
    }

    public static <TResult> void handleBusiness(@NonNull Context context, String url, Response response, Class clz,
                                     final reticently.ResultCallback<TResult> callback) {
        // With no callback there is nobody to deliver to, so the response is dropped unread.
        if (callback == null)
            return;

        ApiResponse<TResult> apiResponse = new ApiResponse<>();
        if (response == null || response.body() == null) {
            apiResponse.setErrorCode(-13);
            deliver(context, url, apiResponse, callback);
            return;
        }

        // For a non-2xx status the HTTP code becomes the error code (a 500 is delivered as 500),
        // the message is OkHttp's status text, and the body is never read.
        if (!response.isSuccessful()) {
            apiResponse.setErrorCode(response.code());
            apiResponse.setMessage(response.message());

            deliver(context, url, apiResponse, callback);
            return;
        }

        String jsonBody = readBody(context, response, "http_business");
        if (TextUtils.isEmpty(jsonBody)) {
            apiResponse.setErrorCode(-14);
            deliver(context, url, apiResponse, callback);
            return;
        }

        ApiResponse<TResult> commonResponse = null;
        try {
            // TypeToken.getParameterized builds ApiResponse<clz> so that Gson fills data as clz;
            // the unchecked cast assumes clz matches TResult. A parse exception is swallowed and
            // leaves commonResponse null, which becomes -15.
            commonResponse = (ApiResponse<TResult>) (new Gson()).fromJson(jsonBody, TypeToken.getParameterized(ApiResponse.class, clz).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (commonResponse == null) {
            apiResponse.setErrorCode(-15);
            deliver(context, url, apiResponse, callback);
            return;
        }

        // The parsed reply is delivered as is, even when it carries a server error code. Whether
        // it counts as success is decided later by isSuccess, which requires 0.
        deliver(context, url, commonResponse, callback);
    }

    public static <TResult> void handleCommon(@NonNull Context context, String url, Response response,
                                              Class clz, final reticently.ResultCallback<TResult> callback) {
        if (callback == null)
            return;

        ApiResponse<TResult> apiResponse = new ApiResponse<>();
        if (response == null || response.body() == null) {
            apiResponse.setErrorCode(-13);
            deliver(context, url, apiResponse, callback);
            return;
        }

        if (!response.isSuccessful()) {
            apiResponse.setErrorCode(response.code());
            // Unlike handleBusiness, an error status here reads the body, decrypted or plain, as
            // the message. If the body cannot be read, the message is null.
            apiResponse.setMessage(readBody(context, response, "http_common"));
            deliver(context, url, apiResponse, callback);
            return;
        }

        String jsonBody = readBody(context, response, "http_common");
        if (TextUtils.isEmpty(jsonBody)) {
            apiResponse.setErrorCode(-14);
            deliver(context, url, apiResponse, callback);
            return;
        }

        ApiResponse<TResult> commonResponse = null;
        try {
            commonResponse = (ApiResponse<TResult>) (new Gson()).fromJson(jsonBody, TypeToken.getParameterized(ApiResponse.class, clz).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (commonResponse == null) {
            apiResponse.setErrorCode(-15);
            deliver(context, url, apiResponse, callback);
            return;
        }

        deliver(context, url, commonResponse, callback);
    }

    /**
     * Every result, including local failures from failWith, reaches the callback through here.
     */
    public static <TResult> void deliver(@NonNull Context context, String url, ApiResponse<TResult> apiResponse,
                                         final reticently.ResultCallback<TResult> callback) {
        deliverOnMain(context, apiResponse, callback);
    }

    public interface StatusListener {
        void onCode(int code);
    }

    public static StatusListener getListener() {
        return listener;
    }

    public static <TResult> void deliverOnMain(@NonNull final Context context, final ApiResponse<TResult> apiResponse,
                                                final reticently.ResultCallback<TResult> callback) {
        seldador.MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Codes 5 and 6 both reach the listener as 6, while 1, 9 and 72 are passed through
                // unchanged. -17 calls NetworkUtils.handleNoNetwork instead of the listener, and
                // any other code, 0 included, skips this step.
                switch (apiResponse.getCode()) {
                    case 1:
                        if (getListener() != null)
                            getListener().onCode(1);
                        break;
                    case 6:
                    case 5:
                        if (getListener() != null)
                            getListener().onCode(6);
                        break;
                    case 9:
                        if (getListener() != null)
                            getListener().onCode(9);
                        break;
                    case 72:
                        if (getListener() != null)
                            getListener().onCode(72);
                        break;
                    case -17:
                        NetworkUtils.handleNoNetwork(context);
                        break;
                }

                if (!strabismal.ResultCodes.isOk(apiResponse.getCode())) {
                    TextUtils.isEmpty(apiResponse.getMessage());
                }

                // The callback runs after the listener step for every code, including codes the
                // listener already received.
                if (callback != null)
                    callback.onResult(apiResponse);
            }
        });
    }
}
