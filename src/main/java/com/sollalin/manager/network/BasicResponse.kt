package com.sollalin.manager.network

import androidx.annotation.Keep

@Keep
data class BasicResponse<out T>(
    val code: Int,
    val message: String,
    val error: String?,
    val data: T?,
    val user: T?,
) {
    @Throws(ApiException::class)
    fun throwApiException() {
        // A success without data or user gives 700; a failure keeps its own code and message.
        if (code == 200 && data == null && user == null)
            throw ApiException(700, "数据非法，获取响应数据为空")
        if (code != 200)
            throw ApiException(code, if (error.isNullOrEmpty()) message else error!!)
    }
}
