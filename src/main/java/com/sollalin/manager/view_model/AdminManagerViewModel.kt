/*
 * Backs the administrator list. fetchList gives the base list view model the admin list request.
 * refreshItem sends a delete for one administrator and then posts that row's position to liveData.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.AdminManagerModel
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

/**
 * 管理员
 */
class AdminManagerViewModel : BasicListViewModel<AdminManagerModel>() {

    override fun fetchList(params: Map<String, String>) = flowListRequest(2) {
        it.getAdminList(params)
    }

    val liveData = MutableLiveData<Int>()
    fun refreshItem(id: String, position: Int) {
        val map = HashMap<String, String>()
        map["id"] = id
        viewModelScope.launch {
            // The position is posted once per emitted value, and the value itself is ignored.
            flowRequest(2) { it.deleteAdmin(map) }.collect {
                liveData.value = position
            }
        }

    }
}
