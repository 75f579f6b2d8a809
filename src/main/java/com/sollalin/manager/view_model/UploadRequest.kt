/*
 * Wraps an answer submission as a callable: invoking it with an API sends the fixed params map to
 * submitAnswer and returns its response.
 */
package com.sollalin.manager.view_model

import app.manager.api.ManagerApi
import com.sollalin.manager.network.BasicResponse

class UploadRequest(
    private val params : Map<String, String>
) {
    suspend operator fun invoke(api: ManagerApi): BasicResponse<Any> {
        return api.submitAnswer(params)
    }
}
