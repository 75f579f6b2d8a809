/*
 * Gives the base list view model the role apps request through fetchPage, ignoring the params it
 * receives, and reports list type 2.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.AppPermissionModel
import com.sollalin.manager.network.flowListRequest

class AppPermissionViewModel : BasicListViewModel<AppPermissionModel>() {

    override fun fetchPage(params: Map<String, String>) = flowListRequest(2) {
        it.getRoleApps()
    }

    override fun getListType(): Int = 2

}
