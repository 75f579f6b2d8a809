/*
 * Holds one role record as mutable properties, each defaulting to an empty string or zero.
 */
package com.sollalin.manager.model

data class RoleManagerModel(
    var app_ids: String="",//      // 应用自定义权限
    var created_at: String="",
    var desc: String="",
    var hospital_id: String="",
    var id: String="",
    var is_base_role: Int =0,
    var menu_ids: String="",//      // 模块权限id
    var status: Int =0,
    var title: String="",
    var updated_at: String=""
)
