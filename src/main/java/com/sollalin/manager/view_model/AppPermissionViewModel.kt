package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.AppPermissionModel
import com.sollalin.manager.network.flowListRequest

class AppPermissionViewModel : BasicListViewModel<AppPermissionModel>() {

    /**
     * This overrides the unpaged fetch. params is ignored because getRoleApps takes none.
     */
    override fun fetchNoPageList(params: MutableMap<String, String>) = flowListRequest(2) {
        getRoleApps()
    }

    override fun getListType(): Int = 2

}
