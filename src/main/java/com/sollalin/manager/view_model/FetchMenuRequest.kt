/*
 * Suspending ManagerApi extension that passes params unchanged to modifyPasswordByMobile and
 * returns that response as-is.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 通过手机号修改密码请求
 */
internal suspend fun ManagerApi.fetchMenuRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return modifyPasswordByMobile(params)
}
