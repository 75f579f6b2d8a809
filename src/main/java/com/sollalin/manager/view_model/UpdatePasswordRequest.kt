/*
 * Suspending ManagerApi extension that forwards params unchanged to modifyAdminPasswordByAdmin and
 * returns its response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 管理员修改密码请求
 */
internal suspend fun ManagerApi.updatePasswordRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return modifyAdminPasswordByAdmin(params)
}
