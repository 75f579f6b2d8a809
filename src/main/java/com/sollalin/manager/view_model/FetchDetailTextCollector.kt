/*
 * Flow collector that stores its constructor-given string in the view model's uploadResult each
 * time a response is emitted.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取详情文本收集器
 */
internal class FetchDetailTextCollector(
    private val viewModel: UserViewModel,
    private val value: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // The response is never read, so every emission writes the same value.
        viewModel.uploadResult.value = value
    }
}
