/*
 * Suspending ManagerApi extension that passes the params map unchanged to modifyAdminPassword and
 * returns that response as-is.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 修改管理员密码请求
 */
internal suspend fun ManagerApi.fetchDetailRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return modifyAdminPassword(params)
}
