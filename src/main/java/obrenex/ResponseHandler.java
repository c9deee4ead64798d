/*
 * Turns an OkHttp response into an ApiResult and hands it to the callback on the main thread. A
 * missing body, an HTTP error, an empty or undecodable payload, or a parse failure each becomes a
 * locally built result with a fixed error code. A body that parses is delivered as the server's
 * own result. When the cipher header is present, the body is Base64-decoded and then decrypted
 * with the header value before parsing.
 */
package obrenex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import seldador.MainThread;

import java.lang.reflect.Type;

import calvinia.ResourceCipher;

import okhttp3.Response;

import strabismal.HttpConstants;
import strabismal.ResultCodes;

public class ResponseHandler {
    public ResponseHandler(){}

    public static <TResult> void handleResponse(@NonNull final Context context, final String caller,
                                                Response response, final Class dataClass, final reticently.ResultCallback<TResult> callback){
        // A null callback means nothing can receive the result, so the response is ignored.
        if (callback == null){
            return;
        }
        // 检查 response 非空
        final ApiResult<TResult> result = new ApiResult<>();
        if (response == null || response.body() == null){
            result.setErrorCode(-13);
            deliverResult(context, caller, result ,callback);
            return;
        }

        if (!response.isSuccessful()){
            // HTTP status codes such as 404 are passed through as the result's code, together with
            // the status message.
            result.setErrorCode(response.code());
            result.setMessage(response.message());
            deliverResult(context, caller, result,callback);
            return;
        }

        try {
            final String transformations = response.header(HttpConstants.CIPHER_HEADER);
            String responseJson = null;
            // Without the cipher header, the body is read as plain JSON text.
            if (TextUtils.isEmpty(transformations)){
                responseJson = response.body().string();
                result.setErrorCode(-14);
            }else {
                responseJson = ResourceCipher.decrypt(context, transformations
                        , Base64.decode(response.body().bytes()
                        , Base64.DEFAULT));
            }
            if (TextUtils.isEmpty(responseJson)){
                result.setErrorCode(-14);
                deliverResult(context, caller, result, callback);
                return;
            }

            Gson gson = new Gson();
            // Builds the type ApiResult of dataClass at runtime, so Gson fills data with the
            // requested class instead of a generic map.
            Type type = TypeToken.getParameterized(ApiResult.class, dataClass).getType();
            final ApiResult<TResult> responseResult = gson.fromJson(responseJson, type);
            if (responseResult == null){
                result.setErrorCode(-15);
            }else {
                deliverResult(context,caller, responseResult, callback);
                return;
            }

        }catch (Exception ex){
            ex.printStackTrace();
            // Any read, decode, decrypt or JSON syntax failure ends as -16.
            result.setErrorCode(-16);
        }

        // Reached only after the -15 or -16 branch; a successful parse returned above.
        deliverResult(context,caller, result, callback);
    }

    public static <TResult> void deliverResult(@NonNull final Context context, final String caller, final ApiResult<TResult> result, final reticently.ResultCallback<TResult> callback) {
        // The callback runs through MainThread rather than inline.
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!ResultCodes.isOk(result.getCode())) {
                    TextUtils.isEmpty(result.getMessage());
                }

                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
