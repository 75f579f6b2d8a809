/*
 * GradesViewModel.loadPeopleCount uses this request. There the params map holds only exam_id,
 * which is passed to getPeopleCounting, and the response is returned unchanged.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.model.PeopleCountModel
import com.sollalin.manager.network.BasicResponse

internal class LoadPeopleCountRequest(private val params: HashMap<String, String>) : suspend (ManagerApi) -> BasicResponse<PeopleCountModel> {
    override suspend fun invoke(managerApi: ManagerApi): BasicResponse<PeopleCountModel> = managerApi.getPeopleCounting(params)
}
