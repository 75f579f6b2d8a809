package com.sollalin.manager.model

import m1.c

/**
 * Both fields are nullable without defaults, so both must be passed.
 */
data class VideoDefinition(
    @c("PlayURL")
    val url: String?,
    @c("Definition")
    val definition: String?
)
