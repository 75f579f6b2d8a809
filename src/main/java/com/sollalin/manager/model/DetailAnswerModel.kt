package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * File : DetailAnswerModel.kt
 */
data class DetailAnswerModel(
    var answer: String = "",
    @SerializedName("question_id")
    var questionId: String = "",
    @SerializedName("is_right")
    var isRight: String = "",
    var score: String = "",
    @SerializedName("new_answer")
    var newAnswer : String = "",
    var newAnswerOptions : String = ""
) {
}
