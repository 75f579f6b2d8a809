/*
 * Gates long messages behind the debug flag from AppConfig and walks them in fixed-size slices.
 * Both methods have the same body: they return at once outside debug builds and otherwise split
 * the message into 200-character pieces.
 */
package com.sollalin.manager.util

import config.AppConfig

/**
 * Log打印封装类
 */

object LogUtil {
    /**
     * 较长数据打印
     */
    fun printLong(tag: String, msg: String) {
        if (!AppConfig.isDebug()) return
        // Messages of up to 200 characters stay whole. Longer ones are cut into 200-character
        // slices, at most 100 of them, so text beyond 20,000 characters is never reached. A
        // 450-character message gives slices 0–200, 200–400 and 400–450.
        val MAX_LENGTH = 200
        val length = msg.length
        if (length <= MAX_LENGTH) {
            msg
        } else {
            var startIndex = 0
            var endIndex = MAX_LENGTH
            for (i in 0..99) {
                if (length > endIndex) {
                    msg.substring(startIndex, endIndex)
                    startIndex = endIndex
                    endIndex += MAX_LENGTH
                } else {
                    msg.substring(startIndex, length)
                    break
                }
            }
            Unit
        }
    }

    /**
     * 较长数据打印_debug_
     */
    fun printLongDebug(tag: String, msg: String) {
        if (!AppConfig.isDebug()) return
        // Same slicing as printLong, with the same 200-character size and 100-slice cap.
        val MAX_LENGTH = 200
        val length = msg.length
        if (length <= MAX_LENGTH) {
            msg
        } else {
            var startIndex = 0
            var endIndex = MAX_LENGTH
            for (i in 0..99) {
                if (length > endIndex) {
                    msg.substring(startIndex, endIndex)
                    startIndex = endIndex
                    endIndex += MAX_LENGTH
                } else {
                    msg.substring(startIndex, length)
                    break
                }
            }
            Unit
        }
    }
}
