/*
 * Fetches user info from the API, always sending an empty parameter map, and returns the response
 * exactly as received.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.StudentInfoModel
import com.sollalin.manager.network.BasicResponse

class GetUserInfoRequest {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<StudentInfoModel> {
        return api.getUserInfo(emptyMap())
    }
}
