/*
 * Holds one outline record whose snake_case JSON keys Gson maps onto camelCase properties via the
 * aliased SerializedName annotation.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

/**
 * Only title is nullable, though it still defaults to empty.
 */
data class ManagerOutlineModel(

    @c("outline_id")
    var outlineId:String = "",
    var title:String? = "",
    var mastery:String = "",
    @c("is_del")
    var isDel:String = "",
    @c("is_open")
    var isOpen:String = "",
    @c("create_time")
    var createTime:String = "",
    @c("update_time")
    var updateTime:String = ""
)
