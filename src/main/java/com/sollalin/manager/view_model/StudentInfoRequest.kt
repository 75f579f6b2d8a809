/*
 * Requests student info from the API with an empty parameter map and returns the response exactly
 * as it arrives.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.StudentInfoModel
import com.sollalin.manager.network.BasicResponse

class StudentInfoRequest {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<StudentInfoModel> {
        return api.getUserInfo(emptyMap())
    }
}
