/*
 * Mutable per-student record; every field has a default, so it can be built with no arguments.
 */
package com.sollalin.manager.model

data class StudentDetailsModel(
    var group_name: List<String>? = emptyList(),
    var live_join_count: Int  = 0,
    var live_join_rate: String  = "",
    var mobile: String  = "",
    var user_id: String  = "",
    var user_name: String  = "",
    var video_learn_rate: String  = "",
    var avatar: String  = ""
)
