/*
 * Flow collector that sets uploadResult to its fixed constructor string whenever a response
 * arrives.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改密码文本收集器
 */
internal class FetchRoleTextCollector(
    private val viewModel: UserViewModel,
    private val value: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // Nothing from the response is read.
        viewModel.uploadResult.value = value
    }
}
