// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: whether successful
// responses are kept in memory to answer a later failing request.
package com.hjq.http.model;

/**
 * This stub has only two modes. EasyHttp also has NO_CACHE, USE_CACHE_ONLY and USE_CACHE_FIRST.
 */
public enum CacheMode {
    /** Nothing is kept. */
    DEFAULT,
    /** Successful bodies are kept; a later identical request that fails is answered from them. */
    USE_CACHE_AFTER_FAILURE
}
