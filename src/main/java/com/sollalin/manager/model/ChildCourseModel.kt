/*
 * Pairs a course id with its name, both as mutable strings.
 */
package com.sollalin.manager.model

data class ChildCourseModel(
    var course_id: String = "",
    var course_name: String = ""
)
