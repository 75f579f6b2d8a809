/*
 * Gson maps snake_case JSON keys onto these camelCase statistics through the aliased
 * SerializedName.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class StudentLearnStatisticsModel(
    @c(value = "video_count")
    val videoCount: Int = 0,
    @c(value = "accumulated_viewing_duration")
    val accumulatedViewingDuration: String?,
    @c(value = "not_start")
    val notStartCount: Int = 0,
    @c(value = "in_progress")
    val inProgressCount: Int = 0,
    val completed: Int = 0
)
