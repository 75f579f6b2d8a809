package com.sollalin.manager.view_model

import com.sollalin.manager.model.ExamQuestionModel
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
     * Only the fetch runs on the IO dispatcher; onStart sits after flowOn, so the loading flag is
     * set on the caller's thread. onCompletion sits after catch, so loading end is posted whether
     * the fetch succeeds or fails.
     */
    suspend operator fun invoke() {
        // Create FetchExamListFlow Flow
        flow<List<ExamQuestionModel>> { FetchExamListFlow(url) }
            // Run upstream on the IO dispatcher
            .flowOn(Dispatchers.IO)
            // Post loading status through onStart
            .onStart { LoadingOnStart(viewModel) }
            // Catch exception if the flow has failed
            .catch { ErrorStateHandler(viewModel, it) }
            // Post loading status when the flow ends
            .onCompletion { LoadingOffAction(viewModel, it) }
            // Start to collect the flow data
            .collect(QuestionListCollector(examId, viewModel))
    }
}
