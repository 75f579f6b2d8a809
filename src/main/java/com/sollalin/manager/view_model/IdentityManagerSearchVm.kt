/*
 * Supplies paged IdentityManagerModel lists to the list base class through getIdentityManagerList.
 * It also sends a deleteUserIdentity request for a single id and passes the caller's row position
 * back through results.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.IdentityManagerModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class IdentityManagerSearchVm : BasicListViewModel<IdentityManagerModel> (){
    val results = MutableLiveData<Int>()

    override fun fetchList(params:Map<String,String>): Flow<BasicResponse<PageResponse<IdentityManagerModel>>> {
        return flowListRequest(2) {
            it.getIdentityManagerList(params)
        }
    }

    fun loadRecord(id:String, position:Int) {
        val map = HashMap<String,String>().also {
            it["id"] = id
        }
        viewModelScope.launch {
            flowRequest(2) {
                it.deleteUserIdentity(map)
            }.collect {
                // Only the row position is posted, not the response, and it is posted again for
                // each value the flow emits. viewModelScope runs on the main thread, so value can
                // be set directly.
                results.value = position
            }
        }
    }
}
