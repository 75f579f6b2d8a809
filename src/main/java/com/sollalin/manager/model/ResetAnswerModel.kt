/*
 * Carries a reset flag and the earlier answers; examTime is a Long, while the start date stays as
 * text.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class ResetAnswerModel(
        @JsonKey("is_reset") var isReset: Boolean = false,
        var answer: List<DetailAnswerModel> = listOf(),
        @JsonKey("exam_time") var examTime: Long = 0,
        @JsonKey("date_start") var startTime: String = ""
)
