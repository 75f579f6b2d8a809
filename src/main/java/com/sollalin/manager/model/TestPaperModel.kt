/*
 * Holds one test paper record as read from JSON through Gson, where each @SerializedName maps a
 * snake_case key onto its camelCase property and the unannotated fields (difficulty, id, score,
 * status, title, hospital) match keys of the same name.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys absent from
 * the JSON therefore keep these defaults. Only createdAdmin, scoreAverage, score and testPaperFile
 * are nullable, scoreAverage and score hold numbers as text, and isExam is an Int while isNew is a
 * Boolean.
 */
data class TestPaperModel(
    @SerializedName("app_id")
    var appId: String = "",
    @SerializedName("app_str")
    var appStr: String = "",
    @SerializedName("created_admin")
    var createdAdmin: String? = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    var difficulty: Int = 0,
    @SerializedName("exam_id")
    var examId: String = "",
    @SerializedName("hospital_id")
    var hospitalId: String = "",
    @SerializedName("score_average")
    var scoreAverage: String? = "",
    @SerializedName("answer_number")
    var answerNumber: Int = 0,
    @SerializedName("hospital_number")
    var hospitalNumber: Int = 0,
    var id: String = "",
    @SerializedName("identity_id")
    var identityId: String = "",
    @SerializedName("is_exam")
    var isExam: Int = 0,
    @SerializedName("is_new")
    var isNew: Boolean = false,
    @SerializedName("question_count")
    var questionCount: Int = 0,
    var score: String? = "",
    @SerializedName("score_set_list")
    var scoreSetList: List<ScoreSet> = listOf(),
    @SerializedName("score_set_type")
    var scoreSetType: Int = 0,
    var status: Int = 0,
    @SerializedName("status_notes")
    var statusNotes: String = "",
    @SerializedName("status_str")
    var statusStr: String = "",
    @SerializedName("test_paper_file")
    var testPaperFile: String? = "",
    var title: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("identity_str")
    var identityStr: String = "",
    @SerializedName("exam_number")
    var examNumber: Int = 0,
    var hospital: String = ""
)
