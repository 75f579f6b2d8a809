/*
 * Flow collector that writes its fixed constructor string to uploadResult for every response, in
 * the same way as FetchDetailTextCollector.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取菜单文本收集器
 */
internal class FetchMenuTextCollector(
    private val viewModel: UserViewModel,
    private val value: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // The response content is never read.
        viewModel.uploadResult.value = value
    }
}
