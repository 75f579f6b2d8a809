/*
 * All four properties default, and Gson reads fileType from the file_type key.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class FileBean(
    var url: String="",
    var size: String="",
    @c("file_type")
    var fileType: String="",

    var path: String=""
)
