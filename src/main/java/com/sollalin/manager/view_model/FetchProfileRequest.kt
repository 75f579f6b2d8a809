/*
 * Suspending ManagerApi extension that forwards params unchanged to modifyMobile and returns its
 * response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

/**
 * 修改手机号请求
 */
internal suspend fun ManagerApi.fetchProfileRequest(
    params: HashMap<String, String>
): BasicResponse<Any> {
    return modifyMobile(params)
}
