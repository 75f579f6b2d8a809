/*
 * Collects question-statistics responses from a flow and publishes each response's data to the
 * exam view model's examStatusData, tagged with the question id given at construction.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.QuestionStatisticsDetailModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class QuestionStatisticsCollector(
    private val questionId: String,
    private val viewModel: ExamViewModel
) : FlowCollector<BasicResponse<QuestionStatisticsDetailModel>> {

    private suspend fun handleStatistics(statistics: BasicResponse<QuestionStatisticsDetailModel>) {
        // Stamps the constructor's questionId onto the stat so the published data carries it;
        // skipped without error when data or stat is null.
        statistics.data?.stat?.questionId = questionId
        // A null data is still assigned, so examStatusData becomes null rather than keeping its
        // previous value.
        viewModel.examStatusData.value = statistics.data
    }

    override suspend fun emit(value: BasicResponse<QuestionStatisticsDetailModel>) {
        handleStatistics(value)
    }
}
