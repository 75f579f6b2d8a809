/*
 * Holds statistics for one chapter_id, linked to a parent by parent_id.
 */
package com.sollalin.manager.model

/**
 * Counts and accuracy are kept as Strings, each empty by default.
 */
data class ChildData(
    var chapter_id: String  = "",
    var parent_id: String  = "",
    var title: String  = "",
    var count: String  = "",
    var user_count: String  = "",
    var right_count: String  = "",
    var wrong_count: String  = "",
    var accuracy: String  = "",
)
