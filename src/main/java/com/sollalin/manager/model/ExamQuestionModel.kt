/*
 * Holds one exam question together with its options, videos, explanation and the user's answer
 * state. Gson maps JSON keys to properties by name, except appId and hospitalId, which read app_id
 * and hospital_id through the aliased SerializedName annotation.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every parameter has a default, so a no-argument constructor exists; Gson can use it, leaving
 * absent keys at these defaults, such as "0" for number, score and isRight.
 */
data class ExamQuestionModel (
    var id:String = "",
    var question_id:String = "",
    var exam_id:String = "",
    var restore_img:String? = "",
    var title: String = "",
    var title_img: String? = "",
    var number: String = "0",
    var type: String = "",
    var explain: String? = "",
    var explain_img: String? = "",
    var restore:String? = "",
    var score : String = "0",
    var videos:List<VideoModel> = emptyList(),
    var option:String? = "",
    var options:List<OptionModel> = emptyList(),
    var answer:String? = "",
    var ownAns:String = "",
    var newAnswer:String = "",
    var isRight:String = "0",
    var right_count:Int = 0,
    var ykb_id:String = "",
    var wrong_count:Int = 0,
    var comment_count:String = "",
    var outlines_pm:String = "",
    var outlines:String? = "",
    var difficulty:Int = 0,
    var chapter_id: String = "",
    var subject_id: String = "",
    var media_img: String = "",
    var question_type:String = "",
    var index: String = "",
    var accuracy: Int = 0,
    var isMultiple:Boolean = false,
    var userScore:Double = 0.0,
    @c("app_id")
    var appId: String = "",
    @c("hospital_id")
    var hospitalId: String = ""
)
