/*
 * Holds one item's question statistics: the question and wrong counts are Int, while the scores
 * and score rate are kept as String.
 */
package com.sollalin.manager.model

data class ChildX(
    var id: String = "",
    var identity_id: String = "",
    //问题数量
    var question_count: Int = 0,
    //问题得分
    var question_score: String = "",
    //正确的问题得分
    var right_question_score: String = "",
    //正确问题得分率
    var right_question_score_rate: String = "",
    var title: String = "",
    var wrong_count: Int = 0
)
