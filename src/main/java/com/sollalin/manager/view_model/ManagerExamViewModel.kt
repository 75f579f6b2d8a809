/*
 * Feeds paged ManagerExamModel rows from getExamList to the list base class. Separately, loadExams
 * fetches the identity list and stores it in exams for observers.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.IdentityModel
import com.sollalin.manager.model.ManagerExamModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ManagerExamViewModel : BasicListViewModel<ManagerExamModel>() {
    val exams = MutableLiveData<List<IdentityModel>>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<ManagerExamModel>>> {
        return flowListRequest(2) {
            it.getExamList(params)
        }
    }

    fun loadExams() {
        viewModelScope.launch {
            flowRequest(2) {
                it.getIdentityList()
            }.collect {
                // Each emitted response replaces exams wholesale with its data field. Because
                // viewModelScope runs on the main thread, value is set directly rather than
                // through postValue.
                exams.value = it.data
            }
        }
    }

}
