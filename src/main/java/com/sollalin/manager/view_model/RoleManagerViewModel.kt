/*
 * Supplies the paged role list to the base list ViewModel and changes a role's listing status. A
 * status change posts the caller's position on success, which tells observers which item changed.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.RoleManagerModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class RoleManagerViewModel : BasicListViewModel<RoleManagerModel>() {

    //角色上下架状态改变数据监听
    private val roleData = MutableLiveData<Int>()

    fun getRoleData() = roleData

    //获取角色列表
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<RoleManagerModel>>> {
        // The flow is returned without being collected, so nothing is requested until a collector
        // runs it.
        return flowListRequest(requestType = 2) { it.getRoleList(params) }
    }

    //更改角色上下架状态
    fun loadRoleStatus(roleId: String, position: Int) {
        val map = HashMap<String, String>()
        map["id"] = roleId
        viewModelScope.launch {
            // Only the role id is sent through deleteRole. The position stays local and is posted
            // only when a response is emitted.
            flowRequest(requestType = 2) { it.deleteRole(map) }.collect {
                roleData.value = position
            }
        }
    }
}
