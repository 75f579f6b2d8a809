/*
 * Wraps API calls made through ManagerApi in cold Flows that run against a BasicViewModel. Each
 * call picks an API by requestType and runs the request on the IO dispatcher. It then turns an
 * error response into an exception with throwApiException and emits the response. A failure goes
 * to errorBlock when one is given, or otherwise into the view model's LiveData, and it can be
 * reported to EventTracker in either case. The list variant sets a loading type on errorLiveData,
 * while flowRequest switches loadingLiveData on and off.
 */
package com.sollalin.manager.network

import app.manager.api.ManagerApi
import api.ManagerApiProvider
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ListLoadingModel
import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.util.ErrorUtil
import com.sollalin.manager.util.EventTracker
import com.sollalin.manager.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

inline fun <T> BasicViewModel.flowListRequest(
    requestType: Int = 1,
    updateError:Boolean = true,
    noinline errorBlock: ((Throwable) -> Unit)? = null,
    crossinline request: suspend (managerApi: ManagerApi) -> BasicResponse<T>?
): Flow<BasicResponse<T>> {
    return flow {
        val managerApi: ManagerApi = ManagerApiProvider.getApi(requestType)
        val res = request(managerApi)
        // A null response becomes ApiException code -100, so it takes the same catch path as any
        // other failure.
        if (res == null) {
            throw ApiException(-100, "数据非法，获取响应数据为空")
        }
        res.throwApiException()
        emit(res)
    }.flowOn(Dispatchers.IO).onStart {
        // Type 0 marks the list as loading, and type 1 below marks the failure along with its
        // message.
        errorLiveData.value = ListLoadingModel().apply { //局部刷新加载状态改变
            this.type = 0
        }
    }.catch { e: Throwable ->
        if (errorBlock != null) {
            LogUtil.printLongDebug("Retrofit", "外部错误处理》》》》" + e.message)
            errorBlock.invoke(e)
        } else {
            LogUtil.printLongDebug("Retrofit", "统一错误处理》》》》" + e.message)
            val errorResult = ErrorUtil.toErrorInfo(e)
            resultLiveData.value = errorResult //结果置为错误
            errorLiveData.value = ListLoadingModel().apply { //局部刷新加载状态改变
                this.type = 1
                this.msg = ErrorUtil.getErrorMessage(e) ?: ""
            }
        }
        // Reporting runs whether errorBlock or the default handling dealt with the error.
        if (updateError) {
            //自动上报友盟错误事件、错误统计
            EventTracker.reportError(UMengUploadErrorModel().apply {
                this.code = ErrorUtil.getErrorCode(e)
                this.message = ErrorUtil.getErrorMessage(e) ?: ""
            })
        }
    }.onCompletion {

    }
}

suspend inline fun <T> BasicViewModel.flowRequest(
    requestType: Int = 1,
    showLoading: Boolean = true,
    updateError:Boolean = true,
    noinline errorBlock: ((Throwable) -> Unit)? = null,
    crossinline request: suspend (managerApi: ManagerApi) -> BasicResponse<T>
): Flow<BasicResponse<T>> {
    return flow {
        val managerApi: ManagerApi = ManagerApiProvider.getApi(requestType)
        val res = request(managerApi)
        res.throwApiException()
        emit(res)
    }.flowOn(Dispatchers.IO).onStart {
        if (showLoading) {
            loadingLiveData.value = true //整体loading加载
        }
    }.catch { e: Throwable ->
        if (errorBlock != null) {
            LogUtil.printLongDebug("Retrofit", "外部错误处理》》》》" + e.message)
            errorBlock.invoke(e)
        } else {
            LogUtil.printLongDebug("Retrofit", "统一错误处理》》》》" + e.message)
            val errorResult = ErrorUtil.toErrorInfo(e)
            resultLiveData.value = errorResult //结果置为错误
        }
        if (updateError) {
            //自动上报友盟错误事件、错误统计
            EventTracker.reportError(UMengUploadErrorModel().apply {
                this.code = ErrorUtil.getErrorCode(e)
                this.message = ErrorUtil.getErrorMessage(e) ?: ""
            })
        }
    }.onCompletion {
        // onCompletion runs on success, error or cancellation, so the full-screen loading
        // indicator is cleared in every case.
        if (showLoading) {
            loadingLiveData.value = false //整体loading结束
        }
    }
}
