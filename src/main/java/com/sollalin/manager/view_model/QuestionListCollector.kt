package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.util.JsonUtil
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionListCollector(private val viewModel: ExamViewModel):FlowCollector<List<ExamQuestionModel>>{

    override suspend fun emit(value: List<ExamQuestionModel>) {

        // question types whose options allow multiple selections
        val flag = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")

        value.forEach {

            it.isMultiple = flag.contains(it.type)

            // A null option parses as an empty array, so every question gets an options list.
            val option = it.option ?: "[]"

            val options = JsonUtil.parseList(option, Array<OptionModel>::class.java)

            // Options copy the question's flag set above, so that step must come first.
            options.forEach { p -> p.isMultiple = it.isMultiple }

            it.setOptions(options)
        }

        viewModel.getExamFile().value = value

    }

}
