/*
 * Mutable record nesting a list of ChildTwo entries under children, giving a two-level structure.
 */
package com.sollalin.manager.model

/**
 * All fields default, so it builds with no arguments; is_open starts true.
 */
data class ChildOne(
    var children: List<ChildTwo> = listOf(),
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
    var is_select: Boolean = false,
    var is_open: Boolean = true
)
