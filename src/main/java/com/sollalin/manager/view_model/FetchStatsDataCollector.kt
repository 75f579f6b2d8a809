/*
 * Flow collector that copies the data payload of each emitted response into the view model's
 * updateResult.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取统计数据收集器
 * 处理发送验证码响应数据
 */
internal class FetchStatsDataCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // Later emissions replace earlier ones.
        viewModel.updateResult.value = response.data
    }
}
