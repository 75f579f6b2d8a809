/*
 * Describes a video by thumbnail, duration and play URL; the JSON key playurl maps to playUrl.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class VideoModel(
    var thumb: String = "",
    var duration: String = "",
    @JsonKey("playurl") var playUrl: String = "",
)
