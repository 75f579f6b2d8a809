/*
 * Holds a video detail response mapped by Gson, with thumbnail, error detail, playback URLs,
 * viewer progress and video data, and turns the playback URLs into selectable quality options.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

data class VideoDetailModel(
    val thumb: String?,
    val original: VideoErrorDetail?,
    @SerializedName("playurl")
    val videoUrls: ArrayList<VideoDefinition>?,
    @SerializedName("user_video_data")
    val userVideoData: VideoUserDataModel?,
    @SerializedName("video_data")
    val videoData: VideoDataModel?,
){
    /**
     * Returns one unselected option per URL whose definition is HD, SD, OD, FD or LD, in input
     * order; a missing URL becomes an empty string.
     */
    fun getVideoDefinitionModelList(): ArrayList<CommonSelectModel> {
        // Null or empty input gives a new empty list, never null.
        return if (videoUrls.isNullOrEmpty()) {
            java.util.ArrayList()
        } else {
            val videoDefinitionList = java.util.ArrayList<CommonSelectModel>()

            videoUrls.forEach { videoUrl ->
                videoUrl.definition?.let {
                    val title = when (it) {
                        "HD" -> {"超清"}
                        "SD" -> {"高清"}
                        "OD" -> {"原画"}
                        "FD" -> {"流畅"}
                        "LD" -> {"标清"}
                        else -> null
                    }
                    // Other or null definition codes add nothing, so URLs coded HD and XD yield
                    // one option.
                    title?.let {title ->
                        videoDefinitionList.add(
                            CommonSelectModel(
                                title = title,
                                isSelect = false,
                                url = videoUrl.url ?: ""
                            )
                        )
                    }
                }
            }
            videoDefinitionList
        }
    }
}
