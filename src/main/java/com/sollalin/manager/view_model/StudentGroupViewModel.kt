/*
 * Loads the student group list through the base list view model and removes groups.
 * updateGroupStatus sends the group id to deleteGroup and, once the response is collected, posts
 * the list position to result so observers learn which row the call was for.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentGroupModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StudentGroupViewModel : BasicListViewModel<StudentGroupModel>() {

    val result = MutableLiveData<Int>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<*>> {
        return flowListRequest(2) {
            it.getGroupList(params)
        }
    }

    fun updateGroupStatus(groupId: String, position: Int) {
        // The request carries only the id key.
        val params = hashMapOf(
            "id" to groupId
        )

        viewModelScope.launch {
            flowRequest(2) {
                it.deleteGroup(params)
            }.collect {
                result.value = position
            }
        }
    }
}
