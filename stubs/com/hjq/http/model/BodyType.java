// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: how a POST request's
// parameters are encoded.
package com.hjq.http.model;

public enum BodyType {
    /** application/x-www-form-urlencoded */
    FORM,
    /** application/json */
    JSON
}
