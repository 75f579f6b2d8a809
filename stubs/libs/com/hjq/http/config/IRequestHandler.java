// Stand-in for EasyHttp's request handler interface (com.hjq.http), which no registry here serves.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Turns a successful response into the requested type. */
    Object requestSuccess(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception;

    /** Turns a failure into the exception the caller receives. */
    Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e);
}
