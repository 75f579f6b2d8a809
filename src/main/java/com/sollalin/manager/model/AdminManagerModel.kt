/*
 * Carries one admin account's profile, login, role and status fields as a plain mutable record
 * with no logic of its own.
 */
package com.sollalin.manager.model

/**
 * Every property defaults to an empty string or zero, so an instance can be built with no
 * arguments.
 */
data class AdminManagerModel(
    var created_admin: String = "",
    var created_at: String = "",
    var email: String = "",
    var hospital_id: String = "",
    var id: String = "",
    var is_base_admin: Int = 0,
    var last_login_ip: String = "",
    var last_login_time: String = "",
    var loginnum: Int = 0,
    var mobile: String = "",
    var password: String = "",
    var portrait: String = "",
    var real_name: String = "",
    var remark: String = "",
    var role_id: String = "",
    var role_name: String = "",
    var status: Int = 0,
    var username: String = ""
)
