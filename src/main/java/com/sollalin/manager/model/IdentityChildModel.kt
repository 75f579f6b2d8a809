/*
 * Holds identity and app ids read from snake_case JSON keys, a title, and an isSelect flag that
 * defaults to false.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class IdentityChildModel(
    @JsonKey("identity_id")
    var identityId: String = "",
    @JsonKey("app_id")
    var appId: String = "",
    var isSelect: Boolean = false,
    var title: String = ""
)
