/*
 * Middle tree level holding a list of ids, an isOpen flag and ChapterThirdModel children; counts
 * and score are strings defaulting to "0", so numeric use needs parsing.
 */
package com.sollalin.manager.model

data class ChapterSecondModel(
    var id: List<String> = emptyList(),
    var isOpen: Boolean = false,
    var title: String = "",
    var identity_id: String = "",
    var question_count: String = "0", // 题数
    var score: String = "0", // 分数
    var child: List<ChapterThirdModel> = emptyList()
)
