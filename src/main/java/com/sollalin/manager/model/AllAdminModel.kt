/*
 * Holds one record's title, description, id strings and integer flags as mutable values.
 */
package com.sollalin.manager.model

/**
 * Empty or zero defaults allow construction without arguments.
 */
data class AllAdminModel(
    var app_ids: String = "",
    var created_at: String = "",
    var desc: String = "",
    var hospital_id: String = "",
    var id: String = "",
    var is_base_role: Int = 0,
    var menu_ids: String = "",
    var status: Int = 0,
    var title: String = "",
    var updated_at: String = ""
)
