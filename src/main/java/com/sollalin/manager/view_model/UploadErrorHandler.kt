package com.sollalin.manager.view_model

import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.util.ErrorUtil

internal class UploadErrorHandler(private val viewModel: ExamViewModel,
                                  private val params: Map<String, String?>): (Throwable) -> Unit{

    override fun invoke(e: Throwable) {

        val errorResult = ErrorUtil.toErrorInfo(e)

        viewModel.getResultLiveData().value = errorResult

        val model = UMengUploadErrorModel().apply {

            code = ErrorUtil.getErrorCode(e)

            message = ErrorUtil.getErrorMessage(e)

            requestParams = params
        }

        // Besides the shared error result, the failure code, message and original params are
        // published on the questions LiveData.
        viewModel.getExamQuestions().value = model
    }
}
