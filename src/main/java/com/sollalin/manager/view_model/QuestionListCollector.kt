package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.JsonUtil
import kotlinx.coroutines.flow.FlowCollector

class QuestionListCollector(
    private val examId: String?,
    private val viewModel: ExamViewModel
) : FlowCollector<List<ExamQuestionModel>> {

    /**
     * Without an exam id the parsed questions are published as they are; with one, the user's
     * recorded answers for that exam are fetched and merged into them first.
     */
    constructor(viewModel: ExamViewModel) : this(null, viewModel)

    override suspend fun emit(value: List<ExamQuestionModel>) {

        // question types whose options allow multiple selections
        val flag = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")

        value.forEach {

            it.isMultiple = flag.contains(it.type)

            // A null option parses as an empty array, so every question gets an options list.
            val option = it.option ?: "[]"

            val options = JsonUtil.parseList(option, Array<OptionModel>::class.java) as List<OptionModel>

            // Options copy the question's flag set above, so that step must come first.
            options.forEach { p -> p.isMultiple = it.isMultiple }

            it.options = options
        }

        if (examId == null) {
            viewModel.examFile.value = value
            return
        }
        // Request params
        val mRequestModel = HashMap<String, String>()
        // Add id to request params
        mRequestModel["exam_id"] = examId
        // Request with the params and merge the result into the questions
        viewModel.flowRequest(request = { FetchExamReviewRequest(it, mRequestModel) })
            .collect(ExamReviewMerger(viewModel, value))

    }

}
