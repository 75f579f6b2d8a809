/*
 * Suspending ManagerApi extension that forwards params unchanged to managerLogin and returns the
 * response typed with ManagerLoginModel.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.ManagerLoginModel
import com.sollalin.manager.network.BasicResponse

/**
 * 管理员登录请求
 */
internal suspend fun ManagerApi.managerLoginRequest(
    params: HashMap<String, String>
): BasicResponse<ManagerLoginModel> {
    return managerLogin(params)
}
