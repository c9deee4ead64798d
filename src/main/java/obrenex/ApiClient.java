/*
 * Wraps an OkHttp client whose timeouts and interceptors come from a ReportConfig, and turns a URL
 * plus a header map into a ready but unexecuted Call. The constructor builds the client once, and
 * every request built by post shares it, so changing the config object afterwards has no effect.
 * Callers execute or enqueue the returned Call themselves.
 */
package obrenex;

import comminjute.BaseUrl;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    public OkHttpClient httpEnvironment;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * With a null config the builder is used as is, so the client gets OkHttp's default timeouts
     * and no interceptors.
     */
    public ApiClient(ReportConfig config) {
        OkHttpClient.Builder Api = new OkHttpClient.Builder();
        if (config != null){
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // log output is discarded
                }
            });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            Api.addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
            BaseUrl baseUrl = config.baseUrl;
            if (baseUrl != null) {
                Api.addInterceptor(baseUrl);
            }
        }
        httpEnvironment = Api.build();
    }

    /**
     * The request method is GET. addHeader appends, so a header name that is already present is
     * kept alongside the new value rather than replaced.
     */
    public Call post(String url, Map<String,String> header){
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .get();
        if (header != null && header.size() > 0){
            for (Map.Entry<String,String> h:header.entrySet()) {
                requestBuilder.addHeader(h.getKey(),h.getValue());
            }
        }

        return httpEnvironment.newCall(requestBuilder.build());
    }

}
