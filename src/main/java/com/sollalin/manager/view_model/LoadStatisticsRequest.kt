/*
 * The list paging in ExerciseStatisticsViewModel invokes this request with the ManagerApi. It
 * passes the params map it was given to getExerciseStatList and returns the page response
 * unchanged.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.ExerciseStatisticsModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse

internal class LoadStatisticsRequest(private val params: Map<String, String>) :
    suspend (ManagerApi) -> BasicResponse<PageResponse<ExerciseStatisticsModel>> {

    override suspend fun invoke(managerApi: ManagerApi): BasicResponse<PageResponse<ExerciseStatisticsModel>> =
        managerApi.getExerciseStatList(params)
}
