/*
 * Holds three string ids; Gson reads appId and hospitalId from the JSON keys app_id and
 * hospital_id.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class HomeTestPaperModel(
    var id: String="",
    @JsonKey("app_id")
    var appId: String="",
    @JsonKey("hospital_id")
    var hospitalId: String="",
)
