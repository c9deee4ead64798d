package reticently;

/**
 * A server answer as the network layer hands it to its callers: a code (0 is success), the data
 * and a message.
 */
public abstract class BaseResult<T> {
    public abstract int getCode();

    public abstract T getData();

    /**
     * Abstract, and separate from getCode, so implementations must keep the two consistent.
     */
    public abstract boolean isSuccess();

    public abstract String getMessage();
}
