/*
 * Lists users' exam records and deletes or resets one user's exam. Each action launches in
 * viewModelScope, collects its request flow and publishes to a LiveData: delete echoes the
 * caller's position, reset forwards the response data.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ManagerStudentModel
import com.sollalin.manager.model.ResetExamParams
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class StudentSearchViewModel : BasicListViewModel<ManagerStudentModel>() {

	val deleteResultLiveData = MutableLiveData<Int>()

	/**
	 * Carries the data field of each reset response unchanged.
	 */
	val resetResultLiveData = MutableLiveData<List<Any>>()

	override fun fetchList(params: Map<String, String>) = flowListRequest(2) {
		it.getUserExamStudentList(params)
	}

	fun deleteExam(examId: String, userId: String, position: Int) {
		val params = HashMap<String, String>()
		params["user_id"] = userId
		params["exam_id"] = examId
		viewModelScope.launch {
			flowRequest(2) {
				it.deleteUserExam(params)
			}.collect {
				deleteResultLiveData.value = position
			}
		}
	}

	fun resetExam(examId: String, userId: String) {
		// Wraps the single user id in a list, because ResetExamParams takes a list of users.
		val params = ResetExamParams(listOf(userId), examId)
		viewModelScope.launch {
			flowRequest(2) {
				it.resetUserExamNumber(params)
			}.collect {
				resetResultLiveData.value = it.data
			}
		}
	}
}
