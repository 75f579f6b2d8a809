/*
 * Every property has a default, so it can be built empty; all are strings except group_name, a
 * nullable list.
 */
package com.sollalin.manager.model

data class ExerciseStatisticsModel(
    var accuracy: String = "",
    var app_id: String = "",
    var app_name: String = "",
    var count_num: String = "",
    var group_id: String = "",
    var group_name: List<String>? = emptyList(),
    var hospital_id: String = "",
    var mobile: String = "",
    var realname: String = "",
    var user_id: String = "",
    var avatar: String = ""
)
