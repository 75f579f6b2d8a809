/*
 * Wraps ManagerApi.getUserAnswers with the given parameters; QuestionListCollector passes exam_id
 * here to fetch recorded answers.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.network.BasicResponse

internal suspend fun FetchExamReviewRequest(api: ManagerApi, params: HashMap<String, String>): BasicResponse<List<ExamReviewModel>> {
    return api.getUserAnswers(params)
}
