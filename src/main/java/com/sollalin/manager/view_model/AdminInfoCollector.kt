/*
 * Collects each response emitted by a flow and stores its user field in the view model's
 * bindResult, replacing any earlier value.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class AdminInfoCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.bindResult.value = value.user
    }
}
