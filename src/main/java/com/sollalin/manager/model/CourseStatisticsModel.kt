/*
 * Holds one course's app, identity, type and user count, keeping ids and count as strings.
 */
package com.sollalin.manager.model

data class CourseStatisticsModel(
    var app_id: String = "",
    var app_name: String = "",
    var course_id: String = "",
    var course_name: String = "",
    var course_type: Int = 0,
    var course_type_str: String = "",
    var user_count: String = "",
    var avatar: String = ""
)
