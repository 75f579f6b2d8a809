/*
 * Holds one user's viewing record for a video as parsed from JSON; the annotation imported as c
 * maps snake_case keys onto camelCase properties, while status, study_status, topping, thumb,
 * title, duration, vid and section are matched by their own names.
 */
package com.sollalin.manager.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as c

/**
 * videoId accepts either id or video_id as its JSON key, and section here is a list of strings
 * rather than SectionInfo objects.
 */
data class StudentVideoModel(
    @c("hospital_id")
    val hospitalId: Int = 0,
    @c("user_id")
    val userId: Int = 0,
    @c(value = "id", alternate = ["video_id"])
    val videoId: Int = 0,
    //学习进行时长
    @c("viewing_duration")
    val viewingDuration: Int = 0,

    @c("last_viewing_at")
    val lastViewingAt: String?, //学习结束时间
    @c("first_viewing_at")
    val firstViewingAt: String?,    //学习开始时间
    //状态
    val status: Int = 0,
    //研修状态
    val study_status: Int = 0,
    //是否允许调整速度
    @c("double_speed")
    val doubleSpeed: Int = 0,
    //是否开启悬浮窗
    @c("floating_window")
    val floatingWindow: Int = 0,

    //是否置顶
    val topping: Int = 0,
    //视频封面
    val thumb: String?,
    //视频标题
    val title: String?,

    @c("app_str")
    val projectStr: String?,

    //学习进度
    @c("study_rate")
    val studyRate: Float = 0f,
    //视频时长
    val duration: Int = 0,
    //视频
    val vid: String?,
    //章
    @c("section_id")
    val sectionId: String?,
    //累计进行时长
    @c("accumulated_viewing_duration")
    val accumulatedViewingDuration: Int = 0,
    @c("task_point")
    //任务点
    val taskPoint: Int = 0,
    //章节列表
    val section: ArrayList<String>?,
)
