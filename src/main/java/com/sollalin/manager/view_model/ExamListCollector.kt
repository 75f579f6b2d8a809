/*
 * Receives each downloaded question list, flags questions and their options as multiple-choice by
 * type code, parses each question's option JSON, then publishes the list to the view model.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.OptionModel
import com.sollalin.manager.util.JsonUtil
import kotlinx.coroutines.flow.FlowCollector

class ExamListCollector(private val viewModel: ExamViewModel) : FlowCollector<List<ExamQuestionModel>> {

    private suspend fun processExamQuestions(list: List<ExamQuestionModel>) {
        // Type codes treated as multiple-choice; matching is exact string equality, so types such
        // as "1" or "11" stay single-choice.
        val custom = listOf("2", "3", "4", "5", "6", "7", "8", "9", "10", "18", "19")
        list.forEach {
            val type = it.type
            it.isMultiple = type in custom
            // A null option field parses as an empty array, so such a question gets no options.
            val options = JsonUtil.parseList(it.option ?: "[]", Array<OptionModel>::class.java) as List<OptionModel>
            options.forEach { option -> option.isMultiple = it.isMultiple }
            it.options = options
        }
        // The list is assigned only after every question has been changed in place.
        viewModel.questionDetail.value = list
    }

    override suspend fun emit(value: List<ExamQuestionModel>) {
        processExamQuestions(value)
    }
}
