/*
 * Suspending ManagerApi extension that passes params straight to checkAdminCode and returns its
 * response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 校验管理员验证码请求
 */
internal suspend fun ManagerApi.fetchListRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return checkAdminCode(params)
}
