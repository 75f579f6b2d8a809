/*
 * Error callback that converts a throwable once and publishes the same error info to both
 * resultLiveData and examDetail.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.ErrorUtil

internal class LoadExamErrorHandler(private val viewModel: ExamViewModel): (Throwable) -> Unit{

    override fun invoke(e: Throwable) {

        val errorResult = ErrorUtil.toErrorInfo(e)

        viewModel.resultLiveData.value = errorResult

        viewModel.examDetail.value = errorResult
    }
}
