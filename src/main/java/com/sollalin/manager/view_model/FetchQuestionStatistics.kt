/*
 * Wraps one question-statistics request as a callable object: the params map is fixed at
 * construction and passed unchanged to getQuestionAdditional on every invocation with an API.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.QuestionStatisticsDetailModel
import com.sollalin.manager.network.BasicResponse

class FetchQuestionStatistics(private val params: HashMap<String, String>) {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<QuestionStatisticsDetailModel> {
        val response = api.getQuestionAdditional(params)
        return response
    }
}
