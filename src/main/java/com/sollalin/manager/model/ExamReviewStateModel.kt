package com.sollalin.manager.model

/**
 * File : ExamReviewStateModel.kt
 */
data class ExamReviewStateModel(var question_id: String = "",
                                var right_count: Int = 0,
                                var wrong_count: Int = 0,
                                var accuracy : Int = 0) {
}
