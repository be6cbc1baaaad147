package com.brivolix.yizhan.http;

/**
 * The server's reply envelope: {code, msg, data}.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
