/*
 * Plugs a menu-list request into BasicListViewModel by overriding getListType and fetchPage.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.MenuPermissionModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

class MenuPermissionViewModel : BasicListViewModel<MenuPermissionModel>() {


    override fun getListType(): Int {
        return 2
    }

    /**
     * The params map is not passed on, because getMenuList takes no arguments, so each call
     * requests the same list.
     */
    override fun fetchPage(params: Map<String, String>): Flow<BasicResponse<List<MenuPermissionModel>>> {
        return flowListRequest(2) { it.getMenuList() }
    }
}
