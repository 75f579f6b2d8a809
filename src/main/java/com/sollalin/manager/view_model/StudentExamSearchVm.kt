/*
 * Drives the student exam search. On the list side, getListType is overridden to return 2, and
 * fetchPage passes the params to getUserExamList. Separately, loadExams sends a getExam request
 * and posts its data to results.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.model.StudentExamModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// 学员考试搜索viewModel
class StudentExamSearchVm : BasicListViewModel<StudentExamModel>() {

    val results = MutableLiveData<StudentExamDetailModel>()

    override fun getListType(): Int = 2

    override fun fetchPage(params: Map<String, String>): Flow<BasicResponse<List<StudentExamModel>>> =
        flowListRequest {
            it.getUserExamList(params)
        }

    fun loadExams(params: Map<String, String>) {
        viewModelScope.launch {
            this@StudentExamSearchVm.flowRequest {
                it.getExam(params)
            }.collect {
                // The response data is posted unchanged, so results can receive null when the
                // response carries no data.
                results.value = it.data
            }
        }
    }

}
