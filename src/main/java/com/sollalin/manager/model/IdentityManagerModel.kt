/*
 * Holds one record's ids, title, describe text, user count, status and three time fields, with
 * Gson mapping the camelCase fields from snake_case keys.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class IdentityManagerModel(
    var id: String = "",
    @JsonKey("hospital_id")
    var hospitalId: String = "",
    var title: String = "",
    @JsonKey("user_count")
    var userCount: Int = 0,
    var describe: String = "",
    @JsonKey("created_at")
    var createdAt: String = "",
    @JsonKey("updated_at")
    var updatedAt: String = "",
    @JsonKey("deleted_at")
    var deletedAt: Int = 0,
    var status: Int = 0

)
