// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: an api object names the
// path of a request; its own instance fields become the request parameters.
package com.hjq.http.config;

public interface IRequestApi {

    /** Path relative to the server host; may carry a query string. */
    String getApi();
}
