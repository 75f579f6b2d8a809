/*
 * Describes one video and its sections as read from JSON; c maps snake_case keys onto camelCase
 * properties.
 */
package com.sollalin.manager.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as c

/**
 * Unlike StudentVideoModel, section holds SectionInfo objects rather than strings.
 */
data class VideoDataModel(
    val duration: Int = 0, //视频时长
    val id: Int = 0,//视频id
    val thumb: String? = null,
    val vid: String? = null,//视频播放id
    //视频标题
    val title: String? = null,
    @c("task_point")
    val taskPoint: Int = 0,
    @c("double_speed")
    val doubleSpeed: Int = 0,
    @c("floating_window")
    val floatingWindow: Int = 0,
    @c("app_str")
    val appStr: String? = null,
    val section: ArrayList<SectionInfo>?,
)
