/*
 * Holds one user's viewing record for a video: last and accumulated viewing durations, play
 * status, first and last viewing times and the study rate.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class also gets a no-argument constructor; the viewing
 * times remain unparsed strings.
 */
data class VideoUserDataModel(
        val id: Int = 0,
        @SerializedName("video_id")
        val videoId: Int = 0,
        /**
         * 最后一次观看时长
         */
        @SerializedName("viewing_duration")
        val viewingDuration: Long = 0L,
        /**
         * 累计观看时长
         */
        @SerializedName("accumulated_viewing_duration")
        val accumulatedViewingDuration: Int = 0,
        /**
         * 播放状态
         */
        val status: Int = 0,
        /**
         * 上一次观看时间
         */
        @SerializedName("last_viewing_at")
        val lastViewingAt: String? = null,
        /**
         * 第一次观看时间
         */
        @SerializedName("first_viewing_at")
        val firstViewingAt: String? = null,
        /**
         * 观看率
         */
        @SerializedName("study_rate")
        val studyRate: Float = 0f
)
