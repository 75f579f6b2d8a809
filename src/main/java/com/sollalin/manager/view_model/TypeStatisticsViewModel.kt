/*
 * Supplies the shared list view model with pages of answer-type statistics, fetched as a flow
 * through the network list-request helper.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.TypeStatisticsModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

class TypeStatisticsViewModel : BasicListViewModel<TypeStatisticsModel>() {

    /**
     * Passes the caller's params unchanged to getAnswerTypeStatistics, called on whatever object
     * flowListRequest hands the lambda, and returns that helper's flow as the result.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<TypeStatisticsModel>>> =
        flowListRequest(2) { it.getAnswerTypeStatistics(params) }
}
