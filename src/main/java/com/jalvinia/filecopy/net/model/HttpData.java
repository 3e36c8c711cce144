/*
 * Holds the server's status code and typed payload, which are read through the two getters.
 */
package com.jalvinia.filecopy.net.model;

/**
 * The server's answer: {"code":200,"msg":"...","data":...}.
 */
public class HttpData<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
