/*
 * Collects each response emitted by a flow and stores its data field in the view model's
 * loginResult, replacing the previous value.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class LoginResultCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.loginResult.value = value.data
    }
}
