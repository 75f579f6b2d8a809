/*
 * Turns any Throwable from a network call into one of three forms: a code string, an ErrorResult
 * with a code and message, or a message read from string resources through HtmlUtil. All three
 * methods test the same exception kinds in the same order, so ApiException is matched before the
 * transport and parsing cases, and anything unmatched falls to a catch-all. The methods share no
 * state and can be called in any order.
 */
package com.sollalin.manager.util

import com.google.gson.JsonParseException as j_2
import com.sollalin.manager.R
import com.sollalin.manager.network.ApiException
import com.sollalin.manager.network.ErrorResult
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

object ErrorUtil {

/**
 * ApiException and HttpException keep their own numeric code, and the other known types map to
 * fixed strings. A lost host and a refused connection both yield "404", and any unlisted type
 * yields "100".
 */
fun getErrorCode(error: Throwable): String {
    if (error is ApiException) {
        return error.code.toString()
    } else if (error is UnknownHostException || error is ConnectException) {
        return "404"
    } else if (error is SocketTimeoutException) {
        return "500"
    } else if (error is HttpException) {
        return error.code().toString()
    } else if (error is j_2 || error is ParseException || error is JSONException) {
        return "204"
    } else if (error is NullPointerException) {
        return "205"
    } else {
        return "100"
    }
}

/**
 * Only ApiException codes 400 and 202 pass the server's own message through. Code 401 gets a fixed
 * re-login message. Every other ApiException code gets the same fixed busy-network message, and so
 * does every non-ApiException error, which also always gets code 500.
 */
fun toErrorInfo(error: Throwable): ErrorResult {
    return when (error) {
        is ApiException -> {
            when (error.code) {
                400, 202 -> ErrorResult(error.code, error.message)
                401 -> ErrorResult(
                    error.code,
                    "当前登录信息过期或在其他设备登录，请重新登录"
                )
                else -> ErrorResult(
                    error.code,
                    "当前网络环境不好或使用人数过多，请稍后再试"
                )
            }
        }
        else -> {
            ErrorResult(
                500,
                "当前网络环境不好或使用人数过多，请稍后再试"
            )
        }
    }
}

/**
 * Returns null only when an ApiException with an unmatched code carries a null message; every
 * other branch reads a string resource.
 */
fun getErrorMessage(error: Throwable): String? {
    val msg: String?

    when (error) {
        //服务器请求错误的全局处理
        is ApiException -> {
            msg = when (error.code) {
                // This code maps to the same service-error string as the matching HttpException
                // case below.
                0x1f4 -> HtmlUtil.getResString(R.string.net_error_service)
                else -> error.message
            }
        }
        //找不到服务器(服务器坏了)
        is UnknownHostException, is ConnectException -> {
            msg = HtmlUtil.getResString(R.string.net_error_unavailable)
        }
        //网络请求超时
        is SocketTimeoutException -> {
            msg = HtmlUtil.getResString(R.string.net_error_time_out)

        }
        //Http的错误
        is HttpException -> {
            val httpErrorCode = error.code()
            // Each listed HTTP status gets its own resource, and any other status falls back to
            // the unknown-error string.
            msg = when (httpErrorCode) {
                0x133 -> HtmlUtil.getResString(R.string.net_error_request_redirected)
                0x191 -> HtmlUtil.getResString(R.string.net_error_auth_expire)
                0x1f4 -> HtmlUtil.getResString(R.string.net_error_service)
                0x193 -> HtmlUtil.getResString(R.string.net_error_request_forbidden)
                0x194 -> HtmlUtil.getResString(R.string.net_error_host_not_exist)
                else -> HtmlUtil.getResString(R.string.net_error_un_know)
            }
        }
        //数据解析的错误
        is j_2, is ParseException, is JSONException -> {
            msg = HtmlUtil.getResString(R.string.net_error_data_parse)

        }
        //空指针异常
        is NullPointerException ->
            msg = HtmlUtil.getResString(R.string.net_error_empty_response)

        else -> {
            // Returns directly instead of assigning msg, which gives the same result as the other
            // branches.
            return HtmlUtil.getResString(R.string.net_error_un_know)
        }
    }
    return msg
}
}
