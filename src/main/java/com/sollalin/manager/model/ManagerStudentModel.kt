/*
 * Holds one student record; Gson maps the user_id and join_status keys onto userId and joinStatus.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class ManagerStudentModel(

    var mobile: String = "",
    var realname: String = "",
    @c("user_id") var userId: String = "",
    var avatar: String = "",
    @c("join_status")
    var joinStatus: Int = 0,

    )
