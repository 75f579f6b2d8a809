/*
 * Mutable element type of ChildOne.children, with the same fields as ChildOne except children and
 * is_open.
 */
package com.sollalin.manager.model

/**
 * Every field has a default, so no arguments are needed.
 */
data class ChildTwo(
    var created_at: String = "",
    var css: String = "",
    var have: String = "",
    var id: String = "",
    var is_show: Int = 0,
    var level: Int = 0,
    var pid: String = "",
    var sort: Int = 0,
    var status: Int = 0,
    var title: String = "",
    var updated_at: String = "",
    var url: String = "",
    var is_select: Boolean = false
)
