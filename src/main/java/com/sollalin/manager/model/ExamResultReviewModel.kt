package com.sollalin.manager.model

/**
 * File : ExamResultReviewModel.kt
 * Description :  测试卷结果回顾
 */
data class ExamResultReviewModel(var child: List<Child> = listOf(), var id: String = "", var title: String = "") {

}
