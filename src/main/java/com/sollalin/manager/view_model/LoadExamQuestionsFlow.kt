package com.sollalin.manager.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// 显示加载 → 调用API → 切换线程 → 异常处理 → 隐藏加载 → 收集结果
class LoadExamQuestionsFlow(
    private val url: String,
    private val viewModel: ExamViewModel,
    private val examId: String
) {
    /**
     * Operators before flowOn, including onStart, run on the IO dispatcher. onCompletion sits
     * after catch, so loading end is posted whether the fetch succeeds or fails.
     */
    suspend operator fun invoke() {
        // Create ExamListFetchFlow Flow
        flow(ExamListFetchFlow(url))
            // Post loading status through onStart
            .onStart(ExamLoadingStartAction(viewModel))
            // Run upstream on the IO dispatcher
            .flowOn(Dispatchers.IO)
            // Catch exception if the flow has failed
            .catch(ExamErrorSetter(viewModel))
            // Post loading status when the flow ends
            .onCompletion(ExamLoadingEndAction(viewModel))
            // Start to collect the flow data
            .collect(QuestionListCollector(examId, viewModel))
    }
}
