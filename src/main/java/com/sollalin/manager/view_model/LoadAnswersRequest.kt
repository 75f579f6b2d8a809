/*
 * GradesViewModel's list paging uses this request. It forwards the params to
 * getAchievementStatistics and returns that response unchanged.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.AnswerModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse

internal class LoadAnswersRequest(private val params: Map<String, String>) : suspend (ManagerApi) -> BasicResponse<PageResponse<AnswerModel>> {
    override suspend fun invoke(managerApi: ManagerApi): BasicResponse<PageResponse<AnswerModel>> =
        managerApi.getAchievementStatistics(params)
}
