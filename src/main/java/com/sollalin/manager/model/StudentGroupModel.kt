/*
 * Holds one student group record; the aliased SerializedName annotation maps snake_case JSON keys
 * onto camelCase properties, and every property defaults to empty or zero.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class StudentGroupModel(

    @c("created_at")
    var createdAt: String = "",

    @c("deleted_at")
    var deletedAt: String = "",

    var describe: String = "",

    @c("hospital_id")
    var hospitalId: String = "",

    var id: String = "",

    var status: Int = 0,

    var title: String = "",

    @c("updated_at")
    var updatedAt: String = "",

    @c("user_count")
    var userCount: Int = 0
)
