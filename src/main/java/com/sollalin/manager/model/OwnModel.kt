/*
 * Holds one user's ranked exam entry; Gson reads the user_id, realname and exam_time keys into
 * camelCase fields, while score and exam time stay strings defaulting to "0".
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

data class OwnModel(
    var rank: Int = 0,
    @SerializedName("user_id")
    var userId: String = "",
    var nickname: String = "",
    @SerializedName("realname")
    var realName: String = "",
    var score: String = "0",
    @SerializedName("exam_time")
    var examTime: String = "0"
)
