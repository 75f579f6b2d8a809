/*
 * Leaf tree level with no child list; count, score and both rate fields are strings, with the
 * rates defaulting to empty rather than "0".
 */
package com.sollalin.manager.model

data class ChapterThirdModel(
    var id: List<String> = emptyList(),
    var title: String = "",
    var identity_id: String = "",
    var question_count: String = "0", // 题数
    var score: String = "0", // 分数
    var score_rate: String = "",
    var question_count_rate: String = ""
)
