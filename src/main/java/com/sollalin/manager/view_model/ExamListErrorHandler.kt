/*
 * Logs a failed question download, posts its converted error info to resultLiveData and resets
 * answerResult.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.util.ErrorUtil
import com.sollalin.manager.util.LogUtil

fun ExamViewModel.handleExamListError(e: Throwable) {
    LogUtil.printLongDebug("Retrofit", e.message ?: "未知错误")
    this.resultLiveData.value = ErrorUtil.toErrorInfo(e)
    this.answerResult.value = ""
}
