/*
 * Holds one student's exam record as decoded by Gson, with each @SerializedName annotation mapping
 * a snake_case JSON key onto a camelCase Kotlin property.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Because resetAnswer and examClient have no defaults, Kotlin generates no no-argument
 * constructor, so Gson builds instances without running any constructor. The declared defaults,
 * such as optionSort = 1, therefore apply only when Kotlin code calls the constructor; after Gson
 * parsing, a key missing from the JSON leaves its field at the JVM default of null, 0 or false,
 * even for non-null String types. Keys are matched exactly as written, so "ent_time" fills endTime
 * and "sever_time" fills serverTime. Every property is a var, and the generated equals and copy
 * use all of them.
 */
data class StudentExamDetailModel(
    @SerializedName("answer_number") var answerNumber: Int = 0,
    @SerializedName("answer_time")var answerTime: Long = 0,
    @SerializedName("app_id")var appId: String = "",
    @SerializedName("created_admin")var createdAdmin: String = "",
    @SerializedName("created_at")var createdAt: String = "",
    @SerializedName("deleted_at")var deletedAt: String = "",
    var description: String = "",
    @SerializedName("ent_time")var endTime: String = "",
    @SerializedName("exam_number")var examNumber: Int = 0,
    @SerializedName("exam_qr_code")var examQrCode: String = "",
    @SerializedName("hospital_id")var hospitalId: Int = 0,
    var id: String = "",
    var participants: String = "",
    @SerializedName("pass_score")var passScore: String = "",
    var violations: String = "",
    @SerializedName("violations_time")var violationsTime: String = "",
    var timeout: String = "",
    @SerializedName("question_file")var questionFile: String = "",
    @SerializedName("question_number")var questionNumber: Int = 0,
    var score: String = "",
    @SerializedName("start_time")var startTime: String = "",
    var status: Int = 0,
    @SerializedName("is_late")var isLate: Boolean = false,
    @SerializedName("test_paper_id")var testPaperId: Int = 0,
    var time: Int = 0,
    var title: String = "",
    @SerializedName("updated_at")var updatedAt: String = "",
    @SerializedName("user_group")var userGroup: String = "",
    @SerializedName("user_score")var userScore: String = "",
    @SerializedName("late_minute")var lateMinute: Int = 0,
    @SerializedName("submit_minute")var submitMinute: Int = 0,
    @SerializedName("app_name")var appName: String = "",
    @SerializedName("exam_time")var examTime: Int = 0,
    var review: Int = 0,
    var cheat: Int = 0,
    @SerializedName("switch_times")var switchTimes: Int = 0,
    @SerializedName("is_in_exam")var isInExam: Boolean = false,
    @SerializedName("reset_answer")var resetAnswer: ResetAnswerModel,
    @SerializedName("exam_client")var examClient: String,
    var statistics: Int = 0,
    var result: Int = 0,
    @SerializedName("option_sort")var optionSort: Int = 1,
    @SerializedName("question_sort")var questionSort: Int = 0,
    @SerializedName("sever_time")var serverTime: String = "",
    )
