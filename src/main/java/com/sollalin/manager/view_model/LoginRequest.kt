/*
 * Suspending ManagerApi extension that forwards params unchanged to login and returns its typed
 * BasicResponse<LoginModel>.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.LoginModel
import com.sollalin.manager.network.BasicResponse

/**
 * 登录请求
 */
internal suspend fun ManagerApi.loginRequest(
    params: HashMap<String, String>
): BasicResponse<LoginModel> {
    return login(params)
}
