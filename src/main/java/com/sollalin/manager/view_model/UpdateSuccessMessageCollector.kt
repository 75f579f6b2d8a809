/*
 * Flow collector that sets resetResult to a fixed success message literal, whatever the response
 * holds.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改成功提示收集器
 */
internal class UpdateSuccessMessageCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(response: BasicResponse<Any>) {
        // The text is hard-coded and is not taken from the response.
        viewModel.resetResult.value = "修改成功"
    }
}
