/*
 * Wraps ManagerApi.getExam so that a flow request can call it with the given query parameters.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.BasicResponse

internal suspend fun FetchExamDetailRequest(api: ManagerApi, params: Map<String, String>): BasicResponse<StudentExamDetailModel> {
    return api.getExam(params)
}
