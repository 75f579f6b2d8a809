package com.sollalin.manager.model

/**
 * File : ExamReviewModel.kt
 * Description :  测试卷回顾
 */
data class ExamReviewModel(var answer: String = "", var question_id: String = "", var is_right: String = "") {

}
