/*
 * Marks token failures with their own HttpException subtype, so callers can catch them apart from
 * other request errors.
 */
package com.jalvinia.filecopy.net.yichang;

import com.hjq.http.exception.HttpException;

/**
 * Token 异常
 */
public final class TokenException extends HttpException {

    public TokenException(String msg) {
        super(msg);
    }

    public TokenException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
