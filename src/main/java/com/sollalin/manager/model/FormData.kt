/*
 * Holds a titled row of count and accuracy values, all kept as strings, with an isOpen flag and a
 * nested list of ChildData.
 */
package com.sollalin.manager.model

/**
 * isOpen starts false and children empty, so a row built with no arguments has no nested entries.
 */
data class FormData(
    var chapter_id:String = "",
    var parent_id:String = "",
    var title: String = "",
    var count: String  = "",
    var user_count: String  = "",
    var right_count: String = "",
    var wrong_count: String  = "",
    var accuracy: String  = "",

    var isOpen: Boolean = false,
    var children: List<ChildData> = emptyList()
)
