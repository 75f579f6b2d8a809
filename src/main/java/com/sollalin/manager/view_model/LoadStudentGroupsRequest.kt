package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.StudentGroupModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse

/**
 * A suspend function taking the ManagerApi that passes params to getGroupList and returns its
 * response as is.
 */
internal class LoadStudentGroupsRequest(private val params: HashMap<String, String>) :
    suspend (ManagerApi) -> BasicResponse<PageResponse<StudentGroupModel>> {
    override suspend fun invoke(managerApi: ManagerApi): BasicResponse<PageResponse<StudentGroupModel>> =
        managerApi.getGroupList(params)
}
