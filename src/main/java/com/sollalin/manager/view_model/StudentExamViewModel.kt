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
import com.sollalin.manager.util.getErrorCode
import com.sollalin.manager.util.getErrorMessage
import com.sollalin.manager.util.toErrorInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Exam list screen. Besides the page data, it exposes exam detail, filter options and an error
 * report for failed page loads.
 */
class StudentExamViewModel : BasicListViewModel<StudentExamModel>() {

    val detail = MutableLiveData<StudentExamDetailModel>()

    val filters = MutableLiveData<MutableList<FilterModel>>()

    val uploadError = MutableLiveData<UMengUploadErrorModel>()

    fun loadFilters() {
        viewModelScope.launch {
            flowRequest {
                getApps(mapOf())
            }.collect {
                // Each emitted response replaces the whole filter list with its data.
                filters.value = it.data
            }
        }
    }

    fun loadDetail(params: Map<String, String>) {
        viewModelScope.launch {
            flowRequest {
                getExam(params)
            }.collect {
                detail.value = it.data
            }
        }
    }

    override fun fetchPage(params: Map<String, String>): Flow<MutableList<StudentExamModel>?> {
        // Errors are handled here rather than by a loading dialog. The list gets an error state
        // with an empty hint, the error info goes to resultLiveData, and a report is built for
        // upload.
        return flowListRequest(showLoading = false, onError = { e ->
            val error = e.toErrorInfo()
            errorLiveData.value = ListLoadingModel(
                type = 1,
                hint = ""
            )
            resultLiveData.value = error
            // Report the failed request together with its parameters
            uploadError.value = UMengUploadErrorModel().apply {
                code = e.getErrorCode()
                message = e.getErrorMessage()
                // The same params map goes into the report, so it shows which page request failed.
                requestParams = params
            }
        }) {
            getUserExamList(params)
        }
    }


    override fun getListType(): Int {
        return 2
    }
}
