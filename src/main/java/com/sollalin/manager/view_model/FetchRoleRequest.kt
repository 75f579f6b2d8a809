/*
 * Suspending ManagerApi extension that forwards params unchanged to modifyPassword and returns its
 * response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 修改密码请求
 */
internal suspend fun ManagerApi.fetchRoleRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return modifyPassword(params)
}
