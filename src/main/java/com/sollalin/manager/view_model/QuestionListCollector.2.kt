package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.JsonUtil
import kotlinx.coroutines.flow.FlowCollector

class QuestionListCollector(
    private val examId: String,
    private val viewModel: ExamViewModel
) : FlowCollector<List<ExamQuestionModel>> {

    /**
     * Options are parsed before the review request, so the merger receives questions whose options
     * and multiple flags are already set. A null option string becomes an empty list.
     */
    override suspend fun emit(value: List<ExamQuestionModel>) {
        // Types in this list count as multiple choice; any other type, including null, sets
        // isMultiple false.
        val multiType = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        value.forEach {
            // Set isMultiple
            it.isMultiple = it.type in multiType
            // Parse the option list
            val mListList = JsonUtil.parseList(it.option ?: "[]", Array<OptionModel>::class.java)
            // Pass the multiple flag to each option
            mListList.forEach { option -> option.isMultiple = it.isMultiple }
            // Set option list
            it.options = mListList
        }
        // Request params
        val mRequestModel = HashMap<String, String>()
        // Add id to request params
        mRequestModel["exam_id"] = examId
        // Request with the params and merge the result into the questions
        flowRequest(viewModel, requestModel = ExamReviewRequest(mRequestModel))
            .collect(ExamReviewMerger(viewModel, value))
    }
}
