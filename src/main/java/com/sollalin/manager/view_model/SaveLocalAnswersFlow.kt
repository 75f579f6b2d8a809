package com.sollalin.manager.view_model

import android.content.Context
import com.sollalin.manager.model.ExamQuestionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// 显示加载 → 查询本地数据 → 异常处理 → 隐藏加载 → 返回结果
class SaveLocalAnswersFlow(
    private val context: Context,
    private val userId: String,
    private val examId: String,
    private val viewModel: ExamViewModel,
    private val questionList: List<ExamQuestionModel>
) {
    /**
     * Only the query runs on IO. onStart, catch and onCompletion run in the caller's context, and
     * catch covers query failures, not collector failures.
     */
    suspend operator fun invoke() {
        flow(LocalAnswerQuery(context, userId, examId))
            .flowOn(Dispatchers.IO)
            .onStart(SetSaveSuccessState(viewModel))
            .catch(LocalRecordErrorHandler(viewModel))
            .onCompletion(SetSaveFailureState(viewModel))
            .collect(LocalAnswerCollector(questionList, viewModel))
    }
}
