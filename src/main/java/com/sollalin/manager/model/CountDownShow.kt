/*
 * Stores hour, minute and second as Int, each with its own display String.
 */
package com.sollalin.manager.model

data class CountDownShow(
    var hour: Int = 0,
    var hourShow: String = "",
    var min: Int = 0,
    var minShow: String = "",
    var sec: Int = 0,
    var secShow: String = ""
)
