/*
 * Holds a server reply that Gson fills from the "error", "data" and "msg" keys and exposes through
 * BaseResult's getters. ResponseParser and RequestManager also build it by hand to carry local
 * error codes.
 */
package synenia;

import com.google.gson.annotations.SerializedName;

import reticently.BaseResult;

public class ApiResponse<TResult> extends BaseResult<TResult> {
    @SerializedName("error")
    private int errorCode = -1;
    @SerializedName("data")
    public TResult data = null;
    @SerializedName("msg")
    private String message = null;
    public boolean cached = false;
    public okhttp3.Call call = null;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public TResult getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
