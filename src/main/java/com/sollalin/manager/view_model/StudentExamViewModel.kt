/*
 * Backs a student exam screen. List pages come from getUserExamList through the base list view
 * model, while separate calls fill detail and filters. Each loader launches in viewModelScope,
 * collects the request flow and writes the response data into its LiveData. A failed page request
 * updates the base error and result LiveData and publishes a report with the request parameters
 * through uploadError.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.ListLoadingModel
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.model.StudentExamModel
import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.util.ErrorUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StudentExamViewModel : BasicListViewModel<StudentExamModel>() {

    val detail = MutableLiveData<StudentExamDetailModel>()

    val filters = MutableLiveData<List<FilterModel>>()

    val uploadError = MutableLiveData<UMengUploadErrorModel>()

    fun loadFilters() {
        viewModelScope.launch {
            flowRequest {
                // An empty map is sent, so the app list is requested with no parameters.
                it.getApps(mapOf())
            }.collect {
                // Set for each emitted response.
                filters.value = it.data
            }
        }
    }

    fun loadDetail(params: Map<String, String>) {
        viewModelScope.launch {
            flowRequest {
                it.getExam(params)
            }.collect {
                detail.value = it.data
            }
        }
    }

    override fun fetchPage(params: Map<String, String>): Flow<BasicResponse<List<StudentExamModel>>> {
        return flowListRequest(errorBlock = { e ->
            val error = ErrorUtil.toErrorInfo(e)
            errorLiveData.value = ListLoadingModel(
                type = 1,
                msg = ""
            )
            resultLiveData.value = error
            // Report the failed request together with its parameters
            uploadError.value = UMengUploadErrorModel().apply {
                code = ErrorUtil.getErrorCode(e)
                // A missing error message becomes an empty string.
                message = ErrorUtil.getErrorMessage(e) ?: ""
                // Copied into a new mutable map, so the report does not share the caller's map.
                requestParams = params.toMutableMap()
            }
        }) {
            it.getUserExamList(params)
        }
    }


    override fun getListType(): Int {
        return 2
    }
}
