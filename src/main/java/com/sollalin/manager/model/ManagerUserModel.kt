/*
 * Holds a user record with role, hospital and app-id fields in a mutable data class whose defaults
 * allow construction with no arguments.
 */
package com.sollalin.manager.model

data class ManagerUserModel(
    var userId: String = "",
    var userName: String = "",
    var pass_status: Int = 0,
    var nickName: String = "",
    var hospital_id: String = "",
    var phoneNumber: String = "",
    var avatar: String = "",
    var status: String = "",
    var roleId: String = "",
    var hospital_name: String = "",
    var roleName: String = "",
    var appIds: List<String> = listOf(),
    var all_roles: List<String> = listOf()
)
