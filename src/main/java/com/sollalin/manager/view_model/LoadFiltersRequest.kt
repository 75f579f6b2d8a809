/*
 * This parameterless request serves ExerciseStatisticsViewModel.loadStatistics. It calls
 * getRoleFilterList and returns the result unchanged for StatisticsCollector.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.network.BasicResponse

internal class LoadFiltersRequest : suspend (ManagerApi) -> BasicResponse<@JvmSuppressWildcards List<FilterModel>> {
    override suspend fun invoke(managerApi: ManagerApi): BasicResponse<List<FilterModel>> =
        managerApi.getRoleFilterList()
}
