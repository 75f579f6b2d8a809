/*
 * Supplies the hospital list to the shared paging list logic by returning getUserHospital's result
 * wrapped by flowListRequest.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.HospitalModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

class SelectHospitalViewModel : BasicListViewModel<HospitalModel>() {
    override fun getListType(): Int {
        return 2
    }

    /**
     * The params map is not used, so every page request fetches the same user hospital list.
     */
    override fun fetchPage(params: Map<String, String>): Flow<BasicResponse<List<HospitalModel>>> {
        return flowListRequest {
            it.getUserHospital()
        }
    }
}
