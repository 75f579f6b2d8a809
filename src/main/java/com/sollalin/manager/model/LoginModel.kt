package com.sollalin.manager.model

/**
 * 用户信息
 */
data class LoginModel(
    var secret: String = "",
    var token: String = "",
    var user_id: String = "",
    var avatar: String? = "",
    var realname: String = "",
    var hospital: List<HospitalModel> = emptyList()
)
