/*
 * Holds one row of a question list as text fields: app, collection, column, group, subject and
 * user ids and names, plus accuracy and count, with an empty-string or empty-list default for
 * each.
 */
package com.sollalin.manager.model

data class QuestionListModel(
    var accuracy: String = "",
    var app_id: String = "",
    var app_name: String = "",
    var collection_category: List<String> = listOf(),
    var collection_id: String = "",
    var collection_title: String = "",
    var column_id: String = "",
    var column_name: String = "",
    var count_num: String = "",
    var group_id: String = "",
    var group_name: String = "",
    var mobile: String = "",
    var realname: String = "",
    var subject_id: String = "",
    var subject_name: String = "",
    var user_id: String = "",
)
