/*
 * Describes a video section with a hospital id, mapping snake_case JSON keys to fields; every
 * field is nullable and timestamps stay strings.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

data class VideoSectionModel(
    val id: String?,
    @SerializedName("hospital_id")
    val hospitalId: String?,
    @SerializedName("created_at")
    val createAt: String?,
    @SerializedName("updated_at")
    val updateAt: String?,
    @SerializedName("deleted_at")
    val deleteAt: String?,
    val title: String?,
    val describe: String?
)
