/*
 * Response envelope that Gson fills from the JSON keys error, data and msg; success means an error
 * code of exactly 0.
 */
package obrenex;

import com.google.gson.annotations.SerializedName;

public class ApiResult<TResult> extends reticently.BaseResult<TResult> {
    /**
     * Defaults to -1, so a result built locally, or parsed from JSON without an error key, reports
     * failure until a code of 0 is set.
     */
    @SerializedName("error")
    private int errorCode = -1;
    @SerializedName("data")
    public TResult data = null;
    @SerializedName("msg")
    private String message = null;
    public boolean cached = false;
    public okhttp3.Call call = null;

    public ApiResult(){}

    public void setErrorCode(int errorCode){
        this.errorCode = errorCode;
    }

    @Override
    public TResult getData() {
        return this.data;
    }

    @Override
    public int getCode(){
        return this.errorCode;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return this.message;
    }

    @Override
    public boolean isSuccess() {
        return this.errorCode == 0;
    }
}
