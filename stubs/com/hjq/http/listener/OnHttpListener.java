// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: receives a request's
// outcome on the main thread; the type argument T is the type the response body is parsed into.
package com.hjq.http.listener;

public interface OnHttpListener<T> {

    void onSucceed(T result);

    void onFail(Exception e);
}
