/*
 * Holds one record of thirteen mutable String properties, each defaulting to an empty string, so
 * the class can be built with no arguments.
 */
package com.sollalin.manager.model

data class QuestionBankModel(
    var accuracy: String = "",
    var app_id: String = "",
    var app_name: String = "",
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
