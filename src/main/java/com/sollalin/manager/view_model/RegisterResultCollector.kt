/*
 * Sets registerResult to false on every emitted response, whatever it holds; UserInfoErrorHandler
 * writes this same field on the error path.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class RegisterResultCollector(
    private val viewModel: UserViewModel
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.registerResult.value = false
    }
}
