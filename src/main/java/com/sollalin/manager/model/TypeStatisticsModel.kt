/*
 * Holds answer statistics for one question type, meant for Gson; snake_case JSON keys map to
 * camelCase fields through SerializedName, imported as JsonKey.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class TypeStatisticsModel(
    @JsonKey("answer_count") var answerCount: Int = 0,
    var count: Int = 0,
    @JsonKey("count_rate") var countRate: String = "",
    var difficulty: String = "",
    var right: Int = 0,
    @JsonKey("right_rate") var rightRate: String = "",
    var type: Int = 0, // 题型
    @JsonKey("type_str") var typeStr: String = "", // 题型名称
    var wrong: Int = 0, // 错误次数
)
