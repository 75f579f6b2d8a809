/*
 * Holds a server time string, empty by default.
 */
package com.sollalin.manager.model

data class ServiceTimeData(
    val sever_time: String = ""
)
