/*
 * Receives the status code emitted after local deletion and only writes it to the debug log,
 * changing no LiveData.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteResultCollector(private val viewModel: ExamViewModel):FlowCollector<Int>{

    override suspend fun emit(value: Int) {

        LogUtil.printLongDebug(viewModel.tag, "删除本地数据成功：操作码${value}")

    }

}
