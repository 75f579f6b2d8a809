/*
 * Logs why deleting local answer records failed, then publishes an ErrorResult with code 503 on
 * resultLiveData.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.util.LogUtil

internal fun DeleteLocalErrorHandler(viewModel: ExamViewModel, e: Throwable){

    LogUtil.printLongDebug(viewModel.tag, "删除本地数据失败，请查看原因：${e.message}")

    val errorResult = ErrorResult(503, "本地答题记录删除失败！")

    viewModel.resultLiveData.value = errorResult
}
