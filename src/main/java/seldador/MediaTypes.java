package seldador;

import okhttp3.MediaType;

/**
 * Shared so every JSON body carries the same charset parameter.
 */
public class MediaTypes {
    /**
     * The type of the JSON bodies that Retrofit's Gson converter writes.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
}
