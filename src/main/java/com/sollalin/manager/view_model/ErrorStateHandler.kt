/*
 * Converts any throwable through ErrorUtil and publishes the result on resultLiveData.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.ErrorUtil

internal fun ErrorStateHandler(viewModel: ExamViewModel, e: Throwable): Unit{

    viewModel.resultLiveData.value = ErrorUtil.toErrorInfo(e)

}
