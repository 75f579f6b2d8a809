/*
 * Lazily builds one Retrofit for the exam API base URL, using an OkHttp client that logs full
 * bodies through LogUtil and gives up on connects or reads after 10 seconds. Scalars is registered
 * before Gson, so String and primitive responses are read as plain text.
 */
package com.sollalin.manager.network

import com.sollalin.manager.util.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.logging.HttpLoggingInterceptor as a_2

/**
 * 文件访问类使用不同baseUrl（非baseUrl的retrofit）
 * */
val fileRetrofit: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl(ApiConfig.getExamApiUrl())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(getOkHttpClient())
        .build()
}

/**
 * Each call builds a new client, while fileRetrofit builds its client only on first access.
 */
fun getOkHttpClient(): OkHttpClient = buildOkHttpClient()

fun buildOkHttpClient(): OkHttpClient {
    val logging = a_2(::logMessage)
    logging.setLevel(a_2.Level.BODY)

    return OkHttpClient.Builder()
        .addInterceptor(logging)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
}

fun logMessage(message: String) {
    LogUtil.printLongDebug("FileRetrofit", message)
}
