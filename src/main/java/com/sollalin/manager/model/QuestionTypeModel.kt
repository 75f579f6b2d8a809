/*
 * Holds one question type's count, score and their rates, all as strings.
 */
package com.sollalin.manager.model

data class QuestionTypeModel(
        var type:String="",
        var num: String="",
        var score:String="",
        var score_rate: String="",
        var num_rate: String=""
)
