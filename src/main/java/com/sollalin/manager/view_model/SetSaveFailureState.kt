/*
 * Completion handler that turns the loading flag off.
 */
package com.sollalin.manager.view_model

import kotlinx.coroutines.flow.FlowCollector

// 查询结束时隐藏加载状态
class SetSaveFailureState(private val viewModel: ExamViewModel) :
    suspend (FlowCollector<List<Any?>>, Throwable?) -> Unit {
    /**
     * The cause is ignored, so the flag clears after success, failure or cancellation.
     */
    override suspend fun invoke(collector: FlowCollector<List<Any?>>, cause: Throwable?) {
        viewModel.loadingLiveData.value = false
    }
}
