/*
 * Turns each score-submission response into an examPaper update: whatever the response holds, the
 * view model receives a map of the score and examTime given at construction.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class ScoreCollector(
    private val score: String,
    private val examTime: String,
    private val viewModel: ExamViewModel
) : FlowCollector<BasicResponse<Any>> {

    private suspend fun handleScore(statistics: BasicResponse<Any>) {
        val params = hashMapOf<String, String>()
        params["score"] = score
        params["examTime"] = examTime
        // A new map is built and assigned on every emit, so each response produces a fresh
        // examPaper value.
        viewModel.examPaper.value = params
    }

    override suspend fun emit(value: BasicResponse<Any>) {
        handleScore(value)
    }
}
