package com.sollalin.manager.view_model

import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.util.getErrorCode
import com.sollalin.manager.util.getErrorMessage
import com.sollalin.manager.util.toErrorInfo

// 创建上传错误处理器
class UploadErrorHandler(
    private val viewModel: ExamViewModel,
    private val params: HashMap<String, String>
) : (Throwable) -> Unit {
    /**
     * The UI error is posted first, so resultLiveData updates even if building the report fails.
     */
    override fun invoke(it: Throwable) {
//        Get error information
        val errorInfo = it.toErrorInfo()
        // Set Error to UI
        viewModel.resultLiveData.value = errorInfo
        // The report goes to examScore, keeping the code, the message and the failing request's
        // params together.
        val mUMengUploadErrorModel = UMengUploadErrorModel()
        // Set error code
        mUMengUploadErrorModel.code = it.getErrorCode()
        // Set error message
        mUMengUploadErrorModel.message = it.getErrorMessage()
        // Add the hashMap
        mUMengUploadErrorModel.requestParams = params
        // Post the upload error model
        viewModel.examScore.value = mUMengUploadErrorModel
    }
}
