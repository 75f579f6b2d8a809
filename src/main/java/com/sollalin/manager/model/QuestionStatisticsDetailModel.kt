/*
 * Pairs a required stat with a video list and optional outline text.
 */
package com.sollalin.manager.model

data class QuestionStatisticsDetailModel(
    var stat: StatisticsModel,
    var video: List<VideoModel> = listOf(),
    var outlines: String? = ""
)
