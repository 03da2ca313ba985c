package com.lorriria.sdk.bean;

/**
 * The server's answer: a ResponseCode's code, its message and the data.
 */
public class ModoBaseJson<T> {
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
