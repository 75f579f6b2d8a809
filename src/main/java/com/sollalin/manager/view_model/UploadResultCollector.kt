/*
 * For each emitted response, posts the text given at construction to uploadResult; the response
 * contents are never read, so every emission posts the same text.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.BasicResponse
import kotlinx.coroutines.flow.FlowCollector

class UploadResultCollector(
    private val viewModel: UserViewModel,
    private val text: String
) : FlowCollector<BasicResponse<Any>> {
    override suspend fun emit(value: BasicResponse<Any>) {
        viewModel.uploadResult.value = text
    }
}
