/*
 * Describes one record that Gson reads from JSON. SerializedName maps each snake_case key onto its
 * Kotlin property, and the test_paper object nests as a HomeTestPaperModel.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and Gson can build
 * the object with it. Any key missing from the JSON keeps its default: an empty string, 0 for
 * status and questionNumber, and a new HomeTestPaperModel. Times, counts and scores stay strings,
 * so callers must parse them. The JSON key ent_time fills endTime.
 */
data class ManagerHomeList(
    @SerializedName("answer_number")
    var answerNumber: String="",
    @SerializedName("answer_time")
    var answerTime: String="",
    @SerializedName("app_id")
    var appId: String="",
    @SerializedName("app_str")
    var appStr: String="",
    @SerializedName("created_admin")
    var createdAdmin: String="",
    @SerializedName("created_at")
    var createdAt: String="",
    @SerializedName("deleted_at")
    var deletedAt: String="",
    var description: String="",
    @SerializedName("ent_time")
    var endTime: String="",
    @SerializedName("exam_number")
    var examNumber: String="",
    @SerializedName("exam_qr_code")
    var examQrCode: String="",
    @SerializedName("hospital_id")
    var hospitalId: String="",
    var id: String="",
    @SerializedName("late_minute")
    var lateMinute: String="",
    var participants: String="",
    @SerializedName("pass_score")
    var passScore: String="",
    @SerializedName("question_file")
    var questionFile: String="",
    var score: String="",
    @SerializedName("start_time")
    var startTime: String="",
    var status: Int=0,
    @SerializedName("submit_minute")
    var submitMinute: String="",
    @SerializedName("test_paper_id")
    var testPaperId: String="",
    var title: String="",
    @SerializedName("updated_at")
    var updatedAt: String="",
    @SerializedName("user_group")
    var userGroup: String="",
    @SerializedName("question_number")
    var questionNumber:Int=0,
    @SerializedName("test_paper")
    var testPaper: HomeTestPaperModel= HomeTestPaperModel()
)
