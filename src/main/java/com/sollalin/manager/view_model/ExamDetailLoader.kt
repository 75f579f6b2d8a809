/*
 * Adds an exam-detail fetch to ManagerApi that passes the request map straight to joinExam and
 * returns its response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.network.BasicResponse

suspend fun ManagerApi.loadExamDetail(
    params: HashMap<String, String>
): BasicResponse<StudentExamDetailModel> {
    return joinExam(params)
}
