/*
 * Backs the exercise statistics screen. fetchList feeds the base list paging with
 * LoadStatisticsRequest through flowListRequest, while two filter lists load on their own.
 * loadStudentGroups and loadStatistics each launch a viewModelScope coroutine that collects one
 * flowRequest into a collector, and that collector writes studentGroups or statistics. The two
 * loads are independent, and each call replaces its LiveData value.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ExerciseStatisticsModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ExerciseStatisticsViewModel : BasicListViewModel<ExerciseStatisticsModel>() {
    val studentGroups: MutableLiveData<List<FilterModel>?> = MutableLiveData()
    val statistics: MutableLiveData<List<FilterModel>?> = MutableLiveData()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<ExerciseStatisticsModel>>> {
        return flowListRequest(2, request = LoadStatisticsRequest(params))
    }

    fun loadStudentGroups() {
        val params = hashMapOf<String, String>()
        params["page"] = "1"
        // Only page 1 is requested, so this size caps how many groups can become filter options.
        params["size"] = "9999"

        viewModelScope.launch {
            flowRequest(2, request = LoadStudentGroupsRequest(params)).collect(
                StudentGroupFilterCollector(this@ExerciseStatisticsViewModel)
            )
        }
    }

    fun loadStatistics() {
        viewModelScope.launch {
            flowRequest(2, request = LoadFiltersRequest()).collect(
                StatisticsCollector(this@ExerciseStatisticsViewModel)
            )
        }
    }
}
