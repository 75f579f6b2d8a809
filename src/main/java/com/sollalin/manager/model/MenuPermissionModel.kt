/*
 * Describes a menu entry with nested ChildOne items, a parent id, and level and sort fields, all
 * mutable and defaulted.
 */
package com.sollalin.manager.model

/**
 * Unlike the integer flags, which default to 0, is_open defaults to true.
 */
data class MenuPermissionModel(
        var children: List<ChildOne> = listOf(),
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
        var is_open: Boolean = true
)
