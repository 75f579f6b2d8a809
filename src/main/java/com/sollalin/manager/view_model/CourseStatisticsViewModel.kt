/*
 * Serves course summary statistics: fetchList hands the caller's params to getCourseSummaryList
 * for the inherited list handling, while loadStatistics separately loads getRoleFilterList into
 * LiveData that getStatistics returns.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.CourseStatisticsModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CourseStatisticsViewModel : BasicListViewModel<CourseStatisticsModel>() {
    /**
     * Null until the first loadStatistics response arrives; each later response replaces it.
     */
    private val statistics = MutableLiveData<List<FilterModel>>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<CourseStatisticsModel>>> {
        return flowListRequest(2){it.getCourseSummaryList(params)}
    }

    fun getStatistics() = statistics

    fun loadStatistics(){
        // Runs in viewModelScope, so the request stops when the ViewModel is cleared; data is
        // assigned as is, even null.
        viewModelScope.launch {
            flowRequest(2){
                it.getRoleFilterList()
            }.collect{ statistics.value = it.data }
        }
    }
}
