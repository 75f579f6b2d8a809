/*
 * Holds one titled entry with its question and wrong counts and nested ChildX entries.
 */
package com.sollalin.manager.model

/**
 * isOpen starts false, and every field has a default.
 */
data class Child(
    var child: List<ChildX> = emptyList(),
    var id: String = "",
    var identity_id: String = "",
    var question_count: Int = 0,
    var title: String = "",
    var wrong_count: Int = 0,
    var wrong_rate: String = "",
    var isOpen : Boolean = false,

)
