/*
 * Holds per-question answer statistics, with every field defaulted; Gson's SerializedName,
 * imported under the alias c, maps snake_case keys such as right_rate onto camelCase properties.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class QuestionStatisticsModel(
    @c("answer_count")
    var answerCount: Int = 0,
    var difficulty: Int = 0,
    @c("high_frequency")
    var highFrequency: Int = 0,
    var id: String = "",
    var number: String = "",
    var right: Int = 0,
    @c("right_rate")
    var rightRate: String = "",
    var title: String = "",
    var wrong: Int = 0,
    @c("ykb_id")
    var ykbId: String = "",
    var isOpen: Boolean = false
)
