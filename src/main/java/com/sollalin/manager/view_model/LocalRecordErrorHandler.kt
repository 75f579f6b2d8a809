/*
 * Catch handler for the local answer flow that logs the failure under the view model's tag and
 * posts a fixed ErrorResult with code 501.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

// 本地答题记录获取失败时的处理
class LocalRecordErrorHandler(private val viewModel: ExamViewModel) :
    suspend (FlowCollector<List<Any?>>, Throwable) -> Unit {
    /**
     * Nothing is emitted to the collector, so no answer sheet is posted and observers see only the
     * error result.
     */
    override suspend fun invoke(collector: FlowCollector<List<Any?>>, it: Throwable) {
//        Print Error Information
        LogUtil.printLongDebug(
            viewModel.tag,
            "获取本地答题记录失败，请查看原因：${it.message}"
        )
//        Send Default Error Information
        viewModel.resultLiveData.value = ErrorResult(
            code = 501,
            msg = "本地答题记录获取失败！"
        )
    }
}
