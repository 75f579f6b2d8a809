/*
 * Supplies the paged question statistics list. fetchList returns a flow from flowListRequest
 * wrapping getAnswerQuestionStatistics, which the BasicListViewModel base works with.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.QuestionStatisticsModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import kotlinx.coroutines.flow.Flow

class QuestionStatisticsViewModel : BasicListViewModel<QuestionStatisticsModel>() {

    /**
     * The params map goes through unchanged, so any paging or filter keys must already be in it.
     */
    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<QuestionStatisticsModel>>> {
        return flowListRequest(2) {
            it.getAnswerQuestionStatistics(params)
        }
    }
}
