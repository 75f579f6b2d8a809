package com.sollalin.manager.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 移除响应中的 Pragma，并把请求的 Cache-Control 写入响应
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val originalResponse = chain.proceed(request)
        val cacheBuilder = originalResponse.newBuilder().removeHeader("Pragma")

        val requestPragma = request.cacheControl.toString()
        // An empty string means the request carried no directives, so the server's own
        // Cache-Control is left as is.
        if(requestPragma.isNotEmpty())
            cacheBuilder.header("Cache-Control", requestPragma)
        val responseCacheControl = cacheBuilder.build()
        return responseCacheControl
    }
}
