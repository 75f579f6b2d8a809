package com.sollalin.manager.view_model

import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.util.ErrorUtil

class UploadErrorHandler(
    private val params: Map<String, String>,
    private val viewModel: ExamViewModel,
    private val uploadType: Int
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = ErrorUtil.getErrorCode(it)
        val message = ErrorUtil.getErrorMessage(it)
        val error = UMengUploadErrorModel()
        error.code = code
        error.message = message
        error.requestParams = params
        // Code "401" is posted to resultLiveData; every other code sends the error model, with its
        // request params, on.
        when(code) {
            "401" -> viewModel.resultLiveData.value = ErrorUtil.toErrorInfo(it)
            else -> {
                // Only uploadType 1 uses examAddress.
                if (uploadType == 1) {
                    viewModel.examAddress.value = error
                }else {
                    viewModel.examAnswerList.value = error
                }
            }
        }
    }

}
