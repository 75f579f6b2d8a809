/*
 * Collects each response emitted by a flow and stores its data field in the view model's userInfo,
 * replacing the previous value.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.userInfo.value = value.data
    }
}
