/*
 * Carries the server's returned data along with an HTTP failure, so a handler that catches this
 * exception can read the payload through getHttpData.
 */
package com.jalvinia.filecopy.net.yichang;

import androidx.annotation.NonNull;

import com.hjq.http.exception.HttpException;
import com.jalvinia.filecopy.net.model.HttpData;

public final class ResultException extends HttpException {

    /** 数据返回类 */
    private final HttpData<?> mData;

    public ResultException(String msg, HttpData<?> data) {
        super(msg);
        mData = data;
    }

    /**
     * Keeps the underlying cause for chained stack traces while still storing the same data
     * reference.
     */
    public ResultException(String msg, Throwable throwable, HttpData<?> data) {
        super(msg, throwable);
        mData = data;
    }

    @NonNull
    public HttpData<?> getHttpData() {
        return mData;
    }
}
