/*
 * Holds one student's profile record, with property names kept in snake_case so they match their
 * keys by name without annotations.
 */
package com.sollalin.manager.model

/**
 * Every property has a default, so the class can be built with no arguments, and hospital then
 * starts as an empty list rather than null.
 */
data class StudentInfoModel(

    var avatar: String = "",

    var created_at: String = "",

    var deleted_at: String = "",

    var group_id: String = "",

    var hospital_id: String = "",

    var is_sync: Int = 0,

    var mobile: String = "",

    var nickname: String = "",

    var realname: String = "",

    var remark: String = "",

    var status: Int = 0,

    var level: Int = 0,

    var updated_at: String = "",

    var user_id: String = "",

    var identity: String = "",

    var uuid: String = "",

    var hospital: List<HospitalModel> = emptyList(),
) {
}
