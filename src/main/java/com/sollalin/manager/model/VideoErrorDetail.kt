/*
 * Carries an error's numeric code, optional message and untyped headers.
 */
package com.sollalin.manager.model

data class VideoErrorDetail(
    val code: Int,
    val message: String?,
    val headers: Any?
)
