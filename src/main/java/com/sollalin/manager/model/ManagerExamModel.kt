/*
 * Holds one exam record read from JSON by Gson, whose SerializedName annotation is imported as
 * JsonField to map snake_case keys onto camelCase properties.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. Keys
 * missing from the JSON then keep their empty-string, zero or new ExamTestPaperModel values.
 * Unannotated properties such as description, id and title bind to keys of the same name, and
 * endTime reads the key ent_time. Only status and questionNumber are Int; numeric-looking fields
 * such as passScore stay strings.
 */
data class ManagerExamModel(
    @JsonField("answer_number")
    var answerNumber:String = "",
    @JsonField("answer_time")
    var answerTime:String = "",
    @JsonField("app_id")
    var appId:String = "",
    @JsonField("app_str")
    var appStr:String = "",
    @JsonField("created_admin")
    var createdAdmin:String = "",
    @JsonField("created_at")
    var createdAt:String = "",
    @JsonField("deleted_at")
    var deletedAt:String = "",
    var description:String = "",
    @JsonField("ent_time")
    var endTime:String = "",
    @JsonField("exam_number")
    var examNumber:String = "",
    @JsonField("exam_qr_code")
    var examQrCode:String = "",
    @JsonField("hospital_id")
    var hospitalId:String = "",
    var id:String = "",
    @JsonField("late_minute")
    var lateMinute:String = "",
    var participants:  String = "",
    @JsonField("pass_score")
    var passScore:String = "",
    @JsonField("question_file")
    var questionFile:String = "",
    var score:String = "",
    @JsonField("start_time")
    var startTime:String = "",
    var status:Int = 0,
    @JsonField("submit_minute")
    var submitMinute:String = "",
    @JsonField("test_paper_id")
    var testPaperId:String = "",
    var title:String = "",
    @JsonField("updated_at")
    var updatedAt:String = "",
    @JsonField("user_group")
    var userGroup:String = "",
    @JsonField("question_number")
    var questionNumber:Int = 0,
    @JsonField("test_paper")
    var testPaper: ExamTestPaperModel = ExamTestPaperModel()
)
