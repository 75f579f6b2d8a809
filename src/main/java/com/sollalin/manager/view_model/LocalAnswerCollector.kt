package com.sollalin.manager.view_model

import app.exam.model.ExamAnswer
import com.sollalin.manager.model.EmptyAnswerModel
import com.sollalin.manager.model.ExamQuestionModel
import kotlinx.coroutines.flow.FlowCollector

// 将本地答题记录与题目一起发送到LiveData
class LocalAnswerCollector(
    private val questionList: List<ExamQuestionModel>,
    private val viewModel: ExamViewModel
) : FlowCollector<List<Any?>> {
    /**
     * Questions come from the constructor, not from the query, so the questions and the stored
     * answers reach the UI together in one LiveData update.
     */
    override suspend fun emit(value: List<Any?>) {
//        Create the EmptyAnswerModel Data
        val mAnswerModel = EmptyAnswerModel()
//        Set the Local Answer
        mAnswerModel.localAnswer = value.filterIsInstance<ExamAnswer>()
//        Set the Local Question
        mAnswerModel.questions = questionList
//        Add the value to Local Live Data
        viewModel.answerSheet.value = mAnswerModel
    }
}
