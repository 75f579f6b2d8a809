/*
 * Records one failed upload: the request parameters, the error code and the message.
 */
package com.sollalin.manager.model

data class UMengUploadErrorModel(
    var requestParams: MutableMap<String, String> = HashMap(), // 上传参数
    var code: String = "", // 错误代码
    var message: String = "", // 错误信息
)
