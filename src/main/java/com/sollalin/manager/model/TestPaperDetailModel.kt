/*
 * Holds one test paper's details as parsed by Gson: the snake_case property names match JSON keys
 * directly, and only questionFile is mapped from "question_file" through the aliased
 * SerializedName.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

/**
 * All parameters have defaults, so Gson can use the generated no-argument constructor and keep
 * these defaults for keys absent from the JSON; score_set_list, typed List<Any>, receives Gson's
 * generic element types such as maps, strings or doubles.
 */
data class TestPaperDetailModel(
    var answer_number: String = "",
    var app_id: String = "",
    var created_admin: String = "",
    var created_admin_title: String = "",
    var created_at: String = "",
    var deleted_at: String = "",
    var difficulty: Int = 0,
    var exam_id: String = "",
    var hospital_id: String = "",
    var hospital_number: String = "",
    var id: String = "",
    var identity_id: String = "",
    var question_count: Int = 0,
    var score: String = "",
    var score_average: String = "",
    var score_set_list: List<Any> = emptyList(),
    var score_set_type: Int = 0,
    var status: Int = 0,
    var status_notes: String = "",
    var test_paper_file: String = "",
    var title: String = "",
    var updated_at: String = "",
    @c("question_file")
    var questionFile: String = ""
)
