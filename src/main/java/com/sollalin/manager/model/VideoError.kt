/*
 * Holds an optional error detail in its original field.
 */
package com.sollalin.manager.model

data class VideoError(
    val original: VideoErrorDetail?
)
