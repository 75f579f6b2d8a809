/*
 * Bundles a paper's analysis: chapter, difficulty and question-type lists plus a score and score
 * set, each defaulting to empty.
 */
package com.sollalin.manager.model

data class PagerAnalysisModel(
    var question_chapter_list: List<ChapterFirstModel> = listOf(),
    var question_difficulty_list: List<QuestionDifficultyModel> = listOf(),
    var question_type_list: List<QuestionTypeModel> = listOf(),
    var score: String = "",
    var score_set_list: List<String> = listOf()
)
