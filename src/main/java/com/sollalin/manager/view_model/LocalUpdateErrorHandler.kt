/*
 * Logs why a local answer update threw and posts a fixed 504 error result to the view model.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.util.LogUtil

fun ExamViewModel.handleLocalUpdateError(e: Throwable) {
    LogUtil.printLongDebug(tag, "修改本地数据失败，请查看原因：${e.message}")
    this.resultLiveData.value = ErrorResult(504, "本地答题记录修改失败！")
}
