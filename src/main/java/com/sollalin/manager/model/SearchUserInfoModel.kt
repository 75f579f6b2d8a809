package com.sollalin.manager.model

//user_id , mobile , avatar ,password_salt ,password ,nickname
data class SearchUserInfoModel(
    var avatar: String="",
    var mobile: String="",
    var nickname: String="",
    var password: String="",
    var password_salt: String="",
    var user_id: Int =0
)
