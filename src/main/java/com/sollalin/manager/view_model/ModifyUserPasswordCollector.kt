/*
 * For each emitted response, posts the text fixed at construction to passwordResult; the response
 * contents are never read, so every emission posts the same text.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class ModifyUserPasswordCollector(
    private val viewModel: UserViewModel,
    private val text: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.passwordResult.value = text
    }
}
