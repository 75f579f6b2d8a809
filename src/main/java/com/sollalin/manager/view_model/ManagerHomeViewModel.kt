/*
 * Fetches manager statistics and role filter options with flowRequest and publishes each result as
 * LiveData. loadList and loadFilters run independently in viewModelScope and share no state, so
 * either may be called first.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.ManagerHomeList
import com.sollalin.manager.model.ManagerHomeModel
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class ManagerHomeViewModel : BasicListViewModel<ManagerHomeList>() {

    var examLimits = MutableLiveData<ManagerHomeModel?>()
    val homeData = MutableLiveData<List<FilterModel>?>()

    override fun loadList(params: Map<String, String>) {
        viewModelScope.launch {
            flowRequest(2) { it.getManagerStatistics(params) }
                .collect {
                    examLimits.value = it.data
                    // examLimits keeps the whole statistics payload, while the list gets only
                    // examLimit5; a null payload or null examLimit5 still posts an empty list.
                    listData.value = it.data?.examLimit5 ?: emptyList<ManagerHomeList>()
                }
        }
    }

    fun loadFilters(){
        viewModelScope.launch {
            flowRequest(2) { it.getRoleFilterList() }
                .collect {
                    homeData.value = it.data
                }
        }

    }

}
