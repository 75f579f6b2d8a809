/*
 * Adds shared headers to each outgoing OkHttp request before passing it down the chain. The token
 * and hospital id are read through getValue with fallback defaults and written as the
 * Authorization and Hospital-Id headers. The rebuilt request keeps the original method, body, URL
 * and tag, and `header` replaces any existing value with the same name.
 */
package com.sollalin.manager.network

import com.sollalin.manager.util.LogUtil
import com.sollalin.manager.util.getValue
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 这里添加公共请求头，比如token、Hospital-Id等
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val agent = System.getProperty("http.agent")
        // The Authorization value is always "Bearer " followed by this token, so an empty token
        // leaves nothing after the space.
        val token: String = getValue("token","") as String

        val tokenType: String = getValue("token_type","") as String
        LogUtil.printLongDebug("Retrofit", "tokenType=$tokenType")

        val hospitalId: String = getValue("hospital_id","1") as String
        LogUtil.printLongDebug("Retrofit", "hospitalId=$hospitalId")

        val request = original.newBuilder()
            .method(original.method, original.body)
            .url(original.url)
            .header("X-Requested-With", "XMLHttpRequest")
            .header("User-Agent", agent?:"")
            .header("Authorization", "Bearer ${token}")
            .header("Hospital-Id", hospitalId)
            .tag(original.tag())
            .build()
        return chain.proceed(request)
    }
}
