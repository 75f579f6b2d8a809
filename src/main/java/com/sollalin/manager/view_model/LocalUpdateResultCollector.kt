/*
 * Logs the result code of a local answer update: 0 as success, any other code as failure with that
 * code.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

class LocalUpdateResultCollector(private val viewModel: ExamViewModel) :
    FlowCollector<Int> {

    private suspend fun showUpdateResult(result: Int) {
        // This collector only logs and changes no view model state.
        if (result == 0) {
            LogUtil.printLongDebug(viewModel.tag, "修改本地数据成功")
        } else {
            LogUtil.printLongDebug(viewModel.tag, "修改本地数据失败：操作码$result")
        }
    }

    override suspend fun emit(value: Int) {
        showUpdateResult(value)
    }
}
