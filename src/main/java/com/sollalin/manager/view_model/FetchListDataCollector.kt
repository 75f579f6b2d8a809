/*
 * Flow collector that copies the data payload of each emitted response into the view model's
 * smsResult.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取列表数据收集器
 * 处理校验验证码响应数据
 */
internal class FetchListDataCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // Each emission overwrites the previous value, so the last response wins.
        viewModel.smsResult.value = response.data
    }
}
