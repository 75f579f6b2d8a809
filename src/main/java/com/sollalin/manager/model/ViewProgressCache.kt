/*
 * Tracks one video's viewing progress and when it last changed.
 */
package com.sollalin.manager.model

import util.date.DateFormatCache

class ViewProgressCache(
    var videoId: Int=0,
    var currentTime:String?
) {
/**
 * 累计观看时长
 */
var accumulatedViewingDuration = 0

var currentDuration:Int=0
set(value) {
    field = value
    // Any assignment, even of an unchanged value, restamps currentTime with the present time.
    currentTime= DateFormatCache.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
}
}
