/*
 * Holds one student record for Gson; snake_case JSON keys map through SerializedName, and the
 * other properties match keys of the same name.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-argument constructor, so keys missing from the
 * JSON keep these values; only the two group lists are nullable.
 */
data class StudentManagerModel(
    var avatar: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("deleted_at")
    var deletedAt: String = "",
    @SerializedName("group_ids")
    var groupIds: List<String>? = listOf(),
    var group: List<String>? = listOf(),
    @SerializedName("hospital_id")
    var hospitalId: String = "",
    @SerializedName("is_sync")
    var isSync: Int = 0,
    var mobile: String = "",
    var nickname: String = "",
    var password: String = "",
    var realname: String = "",
    var remark: String = "",
    var status: Int = 0,
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("user_id")
    var userId: String = "",
    var level: String = "",
    var identity: String = "",
    @SerializedName("identity_title")
    var identityTitle: String = "",
)
