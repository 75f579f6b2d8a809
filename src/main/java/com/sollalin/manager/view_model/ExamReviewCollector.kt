/*
 * Publishes the data list from each review response to examStatus, replacing the previous value
 * and ignoring the rest of the response.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ExamReviewCollector(private val viewModel: ExamViewModel):FlowCollector<BasicResponse<List<ExamReviewModel>>>{

    override suspend fun emit(value: BasicResponse<List<ExamReviewModel>>) {

        viewModel.examStatus.value = value.data
    }

}
