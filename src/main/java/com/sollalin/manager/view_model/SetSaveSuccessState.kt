/*
 * Start handler that turns the loading flag on before the query runs.
 */
package com.sollalin.manager.view_model

import kotlinx.coroutines.flow.FlowCollector

// 开始查询时显示加载状态
class SetSaveSuccessState(private val viewModel: ExamViewModel) :
    suspend (FlowCollector<List<Any?>>) -> Unit {
    /**
     * Emits nothing, so the collector receives only the query's list.
     */
    override suspend fun invoke(collector: FlowCollector<List<Any?>>) {
        viewModel.loadingLiveData.value = true
    }
}
