/*
 * Supplies a searchable user list and a delete action. fetchList passes the query params to
 * getUserList for BasicListViewModel, and queryUserStatus deletes one user, then posts that user's
 * list position to resultStatus.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.StudentManagerModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StudentManagerSearchViewModel : BasicListViewModel<StudentManagerModel>() {

    /**
     * Carries the position given to queryUserStatus, not any value from the delete response.
     */
    val resultStatus = MutableLiveData<Int>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<*>> {
        return flowListRequest(2) {
            it.getUserList(params)
        }
    }

    /**
     * 获取删除用户的结果及状态
     */
    fun queryUserStatus(userId: String, position: Int) {
        val params = HashMap<String, String>()
        // user_id is the only key sent with the delete request.
        params["user_id"] = userId

        viewModelScope.launch {
            flowRequest(2) {
                it.deleteUser(params)
            }.collect {
                resultStatus.value = position
            }
        }
    }

}
