/*
 * Holds one exam record as read from JSON by Gson; each annotated field takes the value under its
 * snake_case key, and every field is a mutable var so the record can be changed after parsing.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

/**
 * endTime reads the key "ent_time". Fields without an annotation, such as remainTimeStamp,
 * startTimeShow and client, match JSON keys by their own names. Since every parameter has a
 * default, Kotlin adds a no-argument constructor, so keys absent from the JSON keep an empty
 * string or zero.
 */
data class StudentExamModel(
    @c("answer_number")
    var answerNumber: String = "",
    @c("answer_time")
    var answerTime: String = "",
    @c("app_id")
    var appId: String = "",
    @c("created_admin")
    var createdAdmin: String = "",
    @c("created_at")
    var createdAt: String = "",
    @c("deleted_at")
    var deletedAt: String = "",
    var description: String = "",
    @c("ent_time")
    var endTime: String = "",
    @c("exam_number")
    var examNumber: Int = 0,
    @c("exam_qr_code")
    var examQrCode: String = "",
    var hospital: String = "",
    @c("hospital_id")
    var hospitalId: String = "",
    var id: String = "",
    @c("out_answer_number")
    var outAnswerNumber: Int = 0,
    var participants: String = "",
    @c("pass_score")
    var passScore: String = "",
    @c("question_file")
    var questionFile: String = "",
    var score: String = "",
    @c("start_time")
    var startTime: String = "",
    var status: Int = 0,
    @c("test_paper_id")
    var testPaperId: String = "",
    var time: String = "",
    var title: String = "",
    @c("updated_at")
    var updatedAt: String = "",
    @c("user_group")
    var userGroup: String = "",
    var remainTimeStamp : Long = 0,
    var startTimeShow : String = "",
    @c("app_name")
    var appName: String = "",
    var client: String = ""
)
