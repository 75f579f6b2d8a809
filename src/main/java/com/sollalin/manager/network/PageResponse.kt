/*
 * Holds a data list and an examLimit5 list, each empty by default.
 */
package com.sollalin.manager.network

import androidx.annotation.Keep

@Keep
data class PageResponse<T>(
    val data: List<T> = listOf(),
    val examLimit5: List<T> = listOf()
)
