package com.sollalin.manager.network;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;

import okhttp3.Response;

/**
 * 默认的 HTTP 请求处理器，负责解析响应和封装异常。
 */
public final class DefaultHttpErrorHandler implements IRequestHandler {

    /**
     * 解析响应数据：当前始终返回一个新的空对象。
     *
     * @param owner    生命周期所有者，通常是 Activity 或 Fragment。
     * @param param    当前的请求参数。
     * @param response OkHttp 的原始响应对象。
     * @param type     目标解析类型。
     * @return 新建的空对象。
     */
    @Override
    public Object requestSuccess(LifecycleOwner owner, IRequestApi param,
                          Response response, Type type) {
        // Response and type are never read, so every call yields a distinct object with no fields.
        return new Object();
    }

    /**
     * 统一异常处理方法：把异常及其信息封装为 {@link HttpException}。
     *
     * @param owner 生命周期所有者，通常是 Activity 或 Fragment。
     * @param param 当前的请求参数。
     * @param e     发生的异常对象，可以为空。
     * @return 封装后的 {@link HttpException} 异常对象。
     */
    @Override
    public Exception requestFail(LifecycleOwner owner, IRequestApi param, Exception e) {
        // A null e gives a wrapper with a null message and a null cause instead of throwing.
        return new HttpException(e != null ? e.getMessage() : null, e);
    }
}
