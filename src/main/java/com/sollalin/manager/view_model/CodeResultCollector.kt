/*
 * Collects each response emitted by a flow and stores its data field in the view model's
 * codeResult, replacing the previous value.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class CodeResultCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.codeResult.value = value.data
    }
}
