/*
 * Maps a Throwable to an ApiException that carries a numeric category code and the original
 * message. The class itself is only a holder for the code constants and one static method; it is
 * not an exception type.
 */
package com.brivolix.yizhan.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class CustomException {

    public static final int UNKNOWN = 1000;

    public static final int PARSE_ERROR = 1001;

    public static final int NETWORK_ERROR = 1002;

    public static final int HTTP_ERROR = 1003;

    public static final int DATA_NULL = 10004;

    /**
     * Parse failures from Gson, org.json or java.text map to PARSE_ERROR. Connection, unknown-host
     * and timeout failures map to NETWORK_ERROR, and anything else maps to UNKNOWN. HTTP_ERROR and
     * DATA_NULL are never returned by this method.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

            return new ApiException(PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else {
            return new ApiException(UNKNOWN, e.getMessage());
        }
    }
}
