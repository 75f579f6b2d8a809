// Stand-in for EasyHttp's request description (com.hjq.http), which no registry here serves.
package com.hjq.http.config;

public interface IRequestApi {

    /** The request's path. */
    String getApi();
}
