package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * 大纲的参数，Json
 */
data class OutlineParams(
    @SerializedName("outline_id")
    var outlineId: List<String> = arrayListOf()
)
