/*
 * Formats, parses and compares date strings and millisecond times with SimpleDateFormat. Every
 * call builds a new formatter with the China locale, and Date and Calendar work in the default
 * time zone. Several methods default to the pattern yyyy-MM-dd HH:mm:ss. Text that does not match
 * its pattern makes parse throw a ParseException out to the caller.
 */
package com.sollalin.manager.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间格式化、反格式化、时间计算
 *
 */
object DateUtils {

    /**
     * 按指定格式获取当前时间
     */
    fun formatNow(pattern: String): String {
        return SimpleDateFormat(pattern, Locale.CHINA).format(
            Date(
                System.currentTimeMillis()
            )
        )
    }

    /**
     * 获取当前年份前后五年的年份列表
     *
     */
    fun getRecentYears(): List<String> {
        // The list is inclusive at both ends: for the current year Y it holds Y-5 through Y+5,
        // which is 11 strings in ascending order.
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val list: MutableList<String> = ArrayList()
        for (i in year - 5..year + 5) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * 转换为时间（毫秒），为空时返回当前时间
     *
     */
    fun parseToMillis(source: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        val date = Date()
        // An empty source returns the current time instead of being parsed; the Date built above
        // is used only for this case, and a null parse result below becomes 0.
        if (source.isEmpty()) return date.apply {
            time = System.currentTimeMillis()
        }.time
        return sdf.parse(source)?.time ?: 0
    }

    /**
     * 格式化时间
     *
     */
    fun formatTime(time: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date()
        return date.apply { this.time = time }.let { d ->
            SimpleDateFormat(pattern, Locale.CHINA).format(d)
        }
    }

    /**
     * 格式化时间：按 targetPattern 解析，再按 pattern 输出
     *
     */
    fun reformatDate(targetPattern: String, pattern: String, time: String): String {
        val sdf = SimpleDateFormat(targetPattern, Locale.CHINA)
        val date = sdf.parse(time)
        val newSdf = SimpleDateFormat(pattern, Locale.CHINA)
        // Reads time with targetPattern and writes it out with pattern; a null parse result gives
        // an empty string instead of a formatted value.
        return if (date == null) "" else newSdf.format(date)
    }

    /**
     * 反格式化时间（String）
     *
     */
    fun parseDate(source: String): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        return if (source.isEmpty()) null else sdf.parse(source)
    }

    /**
     * 判断是否同一年
     *
     */
    fun isSameYear(startPattern: String, startTime: String, endPattern: String, endTime: String): Boolean {
        val startDate = SimpleDateFormat(startPattern, Locale.CHINA).parse(startTime)
        val endDate = SimpleDateFormat(endPattern, Locale.CHINA).parse(endTime)
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        return startCal.apply { time = startDate!! }[Calendar.YEAR] == endCal.apply { time = endDate!! }[Calendar.YEAR]
    }

    /**
     * 判断是否同一天
     *
     */
    fun isSameDay(startPattern: String, startTime: String, endPattern: String, endTime: String): Boolean {
        val startDate = SimpleDateFormat(startPattern, Locale.CHINA).parse(startTime)
        val endDate = SimpleDateFormat(endPattern, Locale.CHINA).parse(endTime)
        val startCal = Calendar.getInstance()
        val endCal = Calendar.getInstance()
        // The parsed dates are assigned to the calendars only inside the first YEAR comparison.
        // The MONTH and DAY_OF_MONTH checks therefore depend on that comparison running first;
        // moved ahead of it, they would read the current time. When the years differ, && skips the
        // rest.
        return startCal.apply { time = startDate!! }[Calendar.YEAR] == endCal.apply { time = endDate!! }[Calendar.YEAR] &&
                startCal[Calendar.MONTH] == endCal[Calendar.MONTH] &&
                startCal[Calendar.DAY_OF_MONTH] == endCal[Calendar.DAY_OF_MONTH]
    }

    /**
     * 时间计算：时长不超过 endTime - startTime
     *
     */
    fun clampDuration(startTime: Long, endTime: Long, duration: Long): Long {
        // Caps duration at the window length, with no lower bound. Start 1000 and end 4000 give a
        // cap of 3000, so 5000 returns 3000 and 2000 stays 2000. If end is before start, any
        // larger duration returns that negative window.
        return if (duration > (endTime - startTime)) (endTime - startTime) else duration
    }
}
