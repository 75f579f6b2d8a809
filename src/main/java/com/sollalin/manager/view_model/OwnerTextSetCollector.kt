/*
 * Flow collector that holds one string and writes it into passwordLiveData each time a response is
 * emitted.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将给定文本写入 passwordLiveData 的收集器
 */
internal class OwnerTextSetCollector(
    private val viewModel: UserViewModel,
    private val value: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // The response is ignored, so repeated emissions just rewrite the same value.
        viewModel.passwordLiveData.value = value
    }
}
