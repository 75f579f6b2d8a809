package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

// 将用户的答题记录合并到题目中，再发送到LiveData
class ExamReviewMerger(
    private val viewModel: ExamViewModel,
    private val questions: List<ExamQuestionModel>
) : FlowCollector<BasicResponse<List<ExamReviewModel>>> {
    /**
     * Each recorded answer is copied onto every question with its question_id; without records the
     * questions are published unchanged.
     */
    override suspend fun emit(value: BasicResponse<List<ExamReviewModel>>) {
        value.data?.forEach { review ->
            questions.filter { it.id == review.question_id }.forEach {
                it.isRight = review.is_right
                it.ownAns = review.answer
            }
        }
        viewModel.examFile.value = questions
    }
}
