/*
 * Error callbacks for exam and upload requests. Each turns the throwable into an
 * UMengUploadErrorModel that holds the error code, the message and the request parameters, then
 * publishes it on one LiveData. ExamDetailErrorHandler and ExamAddressErrorHandler also post the
 * general error info to resultLiveData first, while UploadErrorHandler routes by error code
 * instead.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.util.ErrorUtil

internal class ExamDetailErrorHandler(private val viewModel: ExamViewModel,
                                  private val params: Map<String, String>): (Throwable) -> Unit{

    override fun invoke(e: Throwable) {

        val errorResult = ErrorUtil.toErrorInfo(e)

        viewModel.resultLiveData.value = errorResult

        val model = UMengUploadErrorModel().apply {

            code = ErrorUtil.getErrorCode(e)

            message = ErrorUtil.getErrorMessage(e) ?: ""

            requestParams = params.toMutableMap()
        }

        viewModel.examQuestions.value = model
    }
}

// 创建上传错误处理器
class ExamAddressErrorHandler(
    private val viewModel: ExamViewModel,
    private val params: HashMap<String, String>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
//        Get error information
        val errorInfo = ErrorUtil.toErrorInfo(it)
        // Set Error to UI
        viewModel.resultLiveData.value = errorInfo
        val mUMengUploadErrorModel = UMengUploadErrorModel()
        // Set error code
        mUMengUploadErrorModel.code = ErrorUtil.getErrorCode(it)
        // Set error message
        mUMengUploadErrorModel.message = ErrorUtil.getErrorMessage(it) ?: ""
        // Add the hashMap
        mUMengUploadErrorModel.requestParams = params
        // Post the upload error model
        viewModel.examScore.value = mUMengUploadErrorModel
    }
}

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
        // A null message is stored as an empty string.
        error.message = message ?: ""
        error.requestParams = params.toMutableMap()
        // A 401 is reported only through resultLiveData, and the model built above is dropped. Any
        // other code goes to examAddress when uploadType is 1 and to examAnswerList otherwise, so
        // code "500" with uploadType 2 reaches examAnswerList.
        when(code) {
            "401" -> viewModel.resultLiveData.value = ErrorUtil.toErrorInfo(it)
            else -> {
                if (uploadType == 1) {
                    viewModel.examAddress.value = error
                }else {
                    viewModel.examAnswerList.value = error
                }
            }
        }
    }

}
