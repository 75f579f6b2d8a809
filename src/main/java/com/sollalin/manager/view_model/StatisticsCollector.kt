/*
 * Collects the filter list response for ExerciseStatisticsViewModel.loadStatistics and stores its
 * data in statistics as is, including null. The JvmSuppressWildcards annotation mirrors the one on
 * LoadFiltersRequest's type.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StatisticsCollector(private val viewModel: ExerciseStatisticsViewModel) :
    FlowCollector<BasicResponse<@JvmSuppressWildcards List<FilterModel>>> {
    override suspend fun emit(value: BasicResponse<List<FilterModel>>) {
        collectStatistics(value)
    }

    private fun collectStatistics(value: BasicResponse<List<FilterModel>>) {
        viewModel.statistics.value = value.data
    }
}
