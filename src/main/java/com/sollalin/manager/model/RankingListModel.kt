/*
 * Describes one ranking entry mapped from snake_case JSON keys; the score is text that defaults to
 * "0.0".
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class RankingListModel(
        @JsonKey("user_id")var userId: String = "",
        var nickname: String="",
        var realname: String="",
        var avatar: String="",
        var score: String="0.0",
        @JsonKey("exam_time")var examTime: String=""

)
