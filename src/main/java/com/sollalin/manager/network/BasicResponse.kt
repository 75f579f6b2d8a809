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
        // Empty data and user gives 700 before code is checked, even on non-200.
        if (data == null && user == null)
            throw ApiException(700, "数据非法，获取响应数据为空")
        if (code != 200)
            throw ApiException(code, if (error.isNullOrEmpty()) message else error!!)
    }
}
