/*
 * Holds an identity id, a title, an isSelect flag and a list of IdentityChildModel entries that
 * starts empty.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class IdentityModel(
    @JsonKey("identity_id")
    var identityId: String = "",
    var title: String = "",
    var isSelect:Boolean = false,
    var child: List<IdentityChildModel> = emptyList()
)
