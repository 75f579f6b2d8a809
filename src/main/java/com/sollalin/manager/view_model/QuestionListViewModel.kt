/*
 * Drives a collection list in the same way as the question bank. fetchList supplies the flow built
 * from getUserCollectionDetailList. loadFilters launches a coroutine in viewModelScope, and
 * FilterCollector writes each response into the private filters LiveData, replacing the previous
 * list. Callers observe it through getFilters.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.QuestionListModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class QuestionListViewModel : BasicListViewModel<QuestionListModel>() {
    
    private val filters = MutableLiveData<List<FilterModel>>()
    
    override fun fetchList(params: Map<String, String>) = flowListRequest(2) { api ->
        api.getUserCollectionDetailList(params)
    }
    
    fun loadFilters(appId: String) {
        // Only app_id is sent, so loadFilters("3") requests categories with {app_id=3}.
        val params = HashMap<String, String>().apply { put("app_id", appId) }
        viewModelScope.launch {
            flowRequest(2) { api ->
                api.getCollectionCategory(params)
            }.collect(
                FilterCollector(this@QuestionListViewModel)
            )
        }
    }
    
    private class FilterCollector(private val model: QuestionListViewModel) : FlowCollector<BasicResponse<List<FilterModel>>> {
        override suspend fun emit(value: BasicResponse<List<FilterModel>>) = handleResponse(value)
        
        /**
         * Collection runs in the viewModelScope coroutine's main-thread context, so assigning
         * value directly is permitted.
         */
        private fun handleResponse(response: BasicResponse<List<FilterModel>>) {
            model.filters.value = response.data
        }
    }
    
    fun getFilters(): MutableLiveData<List<FilterModel>> {
        return filters
    }
    
}
