/*
 * Holds one course's duration and live-session figures, all mutable with defaults.
 */
package com.sollalin.manager.model

/**
 * Durations, times and rates are strings, so no number parsing happens here.
 */
data class CourseFormData(
    var course_id: Int = 0,
    var course_name: String = "",
    var course_self_duration_app: String = "",
    var course_self_duration_rate: String = "",
    var course_sum_duration_app: String = "",
    var course_type: Int = 0,
    var live_count: Int = 0,
    var live_self_count: Int = 0,
    var live_self_time: String = "",
    var live_self_time_rate: String = "",
    var live_sum_time: String = ""
)
