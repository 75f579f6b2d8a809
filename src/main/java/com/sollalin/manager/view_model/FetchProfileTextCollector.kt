/*
 * Flow collector that writes its fixed constructor string into passwordLiveData for every
 * response, behaving exactly like OwnerTextSetCollector.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取个人信息文本收集器
 */
internal class FetchProfileTextCollector(
    private val viewModel: UserViewModel,
    private val value: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // The response argument is unused.
        viewModel.passwordLiveData.value = value
    }
}
