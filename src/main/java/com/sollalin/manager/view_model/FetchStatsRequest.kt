/*
 * Suspending ManagerApi extension that forwards params unchanged to sendAdminCode and returns its
 * response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 发送管理员验证码请求
 */
internal suspend fun ManagerApi.fetchStatsRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return sendAdminCode(params)
}
