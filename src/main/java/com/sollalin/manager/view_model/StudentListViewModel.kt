/*
 * Supplies a student exam list and two per-student actions. fetchList gives BasicListViewModel its
 * list source; each action launches a request in viewModelScope and reports back through LiveData.
 * Deleting an exam record posts the row position to resultStatus, and resetting posts the response
 * data to students. The actions share no state and need no call order.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ManagerStudentModel
import com.sollalin.manager.model.ResetExamParams
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StudentListViewModel : BasicListViewModel<ManagerStudentModel>() {

    /**
     * Holds the list position passed to the last completed exam-record delete, not anything from
     * the response.
     */
    val resultStatus = MutableLiveData<Int>()

    /**
     * Receives resetExam response data typed as List<Any>, so observers must cast the items
     * themselves.
     */
    val students = MutableLiveData<List<Any>>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<*>> {
        return flowListRequest(2) {
            it.getUserExamStudentList(params)
        }
    }

    /**
     * 删除该学生的考试记录，完成后将列表位置发布到 resultStatus
     */
    fun queryExamStatus(examId: String, userId: String, position: Int) {
        // user_id together with exam_id names the one student exam record to delete.
        val params = HashMap<String, String>()
        params["user_id"] = userId
        params["exam_id"] = examId

        viewModelScope.launch {
            flowRequest(2) {
                it.deleteUserExam(params)
            }.collect {
                // Runs for each value the flow emits and posts the same position every time.
                resultStatus.value = position
            }
        }
    }

    /**
     * 重置该学生的考试，返回的数据发布到 students
     */
    fun resetExam(examId: String, userId: String) {
        // The user id goes in a one-element list, so this call resets one student only.
        val params = ResetExamParams(
            listOf(userId),
            examId
        )

        viewModelScope.launch {
            flowRequest(2) {
                it.resetUserExamNumber(params)
            }.collect { response ->
                students.value = response.data
            }
        }
    }

}
