/*
 * Sends analytics events through MobclickAgent. Each function writes fixed keys into the given
 * string map and then posts it under the event name. In debug builds it returns just before
 * sending. reportError adds the error's code, message, optional request parameters and time.
 * trackEvent adds user fields, an app version string and the SDK level.
 */
package com.sollalin.manager.util

import android.os.Build
import com.umeng.analytics.MobclickAgent
import com.sollalin.manager.YkbApplication
import com.sollalin.manager.model.UMengUploadErrorModel
import config.AppConfig

object EventTracker {

// 友盟事件追踪

/**
 * 报错上报
 */
fun reportError(
    errorModel: UMengUploadErrorModel,
    errorEvent: String = "YKB_InterfaceError",
    params: HashMap<String, String> = hashMapOf()
) {
    // 错误码
    params["错误码"] = errorModel.code
    // 错误信息
    params["错误信息"] = errorModel.message
    // 报错请求参数
    val url = errorModel.requestParams.let {
        if (it.isNotEmpty()) it.toString() else ""
    }
    // The parameters key is added only when the request parameters are non-empty, so empty ones
    // are left out rather than sent blank.
    if (url.isNotEmpty()) params.put("报错参数", url)
    // 报错时间
    val nowTime = System.currentTimeMillis()
    val dateTime = DateUtils.formatTime(nowTime)
    params["报错时间"] = dateTime
    // 发送事件
    if (AppConfig.isDebug()) {
        return // 不埋点
    }
    MobclickAgent.onEventObject(YkbApplication.context, errorEvent, params as Map<String, Any>)
}

/**
 * 事件上报
 */
fun trackEvent(
    eventCode: String,
    params: HashMap<String, String> = hashMapOf()
) {
    // These keys overwrite any the caller set with the same names, and each falls back to an empty
    // string.
    params["用户电话"] = getValue("phone_number", "")
    params["用户ID"] = getValue("user_id", "")
    params["用户姓名"] = getValue("username", "")
    params["APP版本"] = "2.4.4"
    params["系统版本"] = Build.VERSION.SDK_INT.toString()
    // 发送事件
    if (AppConfig.isDebug()) {
        return // 不埋点
    }
    MobclickAgent.onEventObject(YkbApplication.context, eventCode, params as Map<String, Any>)
}
}
