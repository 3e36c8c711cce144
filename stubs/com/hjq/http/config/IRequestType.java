// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: lets an api object choose
// how a POST body is encoded, overriding the server's choice.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getBodyType();
}
