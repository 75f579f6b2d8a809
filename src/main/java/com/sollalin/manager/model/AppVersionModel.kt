/*
 * Mutable version record whose fields all default to empty, zero or false, so it can be built with
 * no arguments.
 */
package com.sollalin.manager.model

data class AppVersionModel(
    var client_details: String = "",
    var client_type: String = "",
    var download_url: String = "",
    var is_force: Int = 0,
    var version: Int = 0,
    var examine: Boolean = false
)
