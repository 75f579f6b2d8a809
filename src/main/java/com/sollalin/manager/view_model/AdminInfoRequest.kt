/*
 * Wraps the API's admin-info call as a suspending function object and returns the response it gets
 * unchanged.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.ManagerUserModel
import com.sollalin.manager.network.BasicResponse

class AdminInfoRequest {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<ManagerUserModel> {
        return api.getAdminInfo()
    }
}
