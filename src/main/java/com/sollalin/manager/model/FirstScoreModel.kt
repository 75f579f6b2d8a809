/*
 * Holds one mutable record of answer, exam, timing and score fields, each given a default so the
 * class can be built with no arguments.
 */
package com.sollalin.manager.model

/**
 * score is the only nullable field and, like exam_time, defaults to the string "0" rather than
 * empty.
 */
data class FirstScoreModel(
    var answer: String = "",
    var answer_num: Int = 0,
    var app_id: String = "",
    var ctime: String = "",
    var date_end: String = "",
    var date_start: String = "",
    var exam_id: String = "",
    var exam_time: String = "0",
    var id: String = "",
    var is_del: Int = 0,
    var right: Int = 0,
    var score: String? = "0",
    var submit_type: Int = 0,
    var time: String = "",
    var user_id: String = ""
) {
}
