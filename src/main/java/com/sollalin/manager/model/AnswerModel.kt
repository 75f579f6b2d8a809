/*
 * Holds one answer record, with counts and flags as Int or Boolean and everything else, including
 * score and rates, as text.
 */
package com.sollalin.manager.model

/**
 * Every parameter has a default, so the class can be built with no arguments and filled later;
 * equals, hashCode and copy cover all twenty-five properties.
 */
data class AnswerModel(var answer_num:Int=0,var app_id: String="",var avatar: String="",var count: Int=0,var ctime: String="",
                       var date_end: String="",
                       var date_start: String="",
                       var exam_id: String="",
                       var exam_time: String="",
                       var exam_time_str: String="",
                       var id: String="",
                       var is_del: Int=0,
                       var is_pass: Boolean=false,
                       var nickname: String="",
                       var realname: String="",
                       var right: Int=0,
                       var right_rate: String="",
                       var score: String="",
                       var submit_type: Int=0,
                       var time: String="",
                       var user_id: String="",
                       var wrong: Int=0,
                       var wrong_rate: String="",
                       var result: String="",
                       var mobile: String=""
                       )
