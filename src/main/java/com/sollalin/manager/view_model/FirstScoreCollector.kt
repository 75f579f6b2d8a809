package com.sollalin.manager.view_model

import com.sollalin.manager.model.FirstScoreModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

// Define FirstScoreCollector
class FirstScoreCollector(private val viewModel: ExamViewModel) :
    FlowCollector<BasicResponse<FirstScoreModel>> {
    // Override the emit function to collect first score
    override suspend fun emit(value: BasicResponse<FirstScoreModel>) {
        // Post the first score data to the viewModel
        viewModel.submitResult.value = value.data
    }
}
