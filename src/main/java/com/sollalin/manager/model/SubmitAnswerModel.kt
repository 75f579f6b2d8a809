/*
 * Holds one question's submitted answer, correctness and score as strings; Serializable lets Java
 * serialization write it.
 */
package com.sollalin.manager.model

import java.io.Serializable

data class SubmitAnswerModel(
    var answer: String = "",
    var question_id: String = "",
    var is_right: String = "",
    var score: String = "",
    var newAnswerOptions: String = "",
    var new_answer: String = "",
) : Serializable
