/*
 * Gson fills these properties from the JSON keys named in each c annotation.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class ExtModel(
    @c("push_type")
    var pushType: Int,
    @c("exam_id")
    var examId: String,

    @c("exam_time")
    var examTime: Long,
    @c("ent_time")
    var endTime: String
)
