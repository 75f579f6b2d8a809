/*
 * Lists users through the shared list view model and deletes one by id, reporting success as the
 * row position the caller supplied.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentManagerModel
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class StudentManagerViewModel : BasicListViewModel<StudentManagerModel>() {

	/**
	 * Set to that position on each emission of the delete flow, so observers know which row to
	 * drop.
	 */
	val deleteResultLiveData = MutableLiveData<Int>()

	override fun fetchList(params: Map<String, String>) = flowListRequest(2) {
		it.getUserList(params)
	}

	fun removeUser(userId: String, position: Int) {
		val params = HashMap<String, String>()
		params["user_id"] = userId
		viewModelScope.launch {
			flowRequest(2) {
				it.deleteUser(params)
			}.collect {
				deleteResultLiveData.value = position
			}
		}
	}
}
