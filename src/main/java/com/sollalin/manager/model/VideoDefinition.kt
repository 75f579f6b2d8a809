/*
 * Holds one playback URL and its definition from JSON.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class VideoDefinition(
    @c("PlayURL")
    val url: String?,
    @c("Definition")
    val definition: String?
)
