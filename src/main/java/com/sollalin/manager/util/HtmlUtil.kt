/*
 * Text helpers for display. highlightKeyword colours the first case-sensitive match through an
 * HTML font tag. highlightKeywords turns the first case-insensitive match of each keyword into a
 * clickable coloured span. The rest check for digits or tags, read a string resource, or splice
 * strings, with all context access going through YkbApplication.context.
 */
package com.sollalin.manager.util

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.sollalin.manager.R
import com.sollalin.manager.YkbApplication
import span.ClickableColorSpan
import java.util.regex.Pattern

object HtmlUtil {

// Html转换工具类

fun getResString(resId: Int): String {
    return YkbApplication.context.getString(resId)
}

@Suppress("DEPRECATION")
fun highlightKeyword(source: String, keyword: String): Spanned {
    // 确定关键字的位置
    val start = source.indexOf(keyword, ignoreCase = false)
    val end: Int = start + keyword.length
    // The source is parsed as HTML in both branches, so any tags already in it render either way.
    // An empty keyword matches at 0 and inserts an empty font tag at the front.
    return if (start < 0) {
        Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
    } else {
        val strBefore = source.substring(0, start)
        val strKey = source.substring(start, end)
        val strLast = source.substring(end, source.length)
        Html.fromHtml("$strBefore<font color=#DD594A>$strKey</font>$strLast", Html.FROM_HTML_MODE_COMPACT)
    }
}

fun highlightKeywords(text: String, keyword: Array<String>, onClick: (String) -> Unit): SpannableString {
    val ss = SpannableString(text)

    // Only the first occurrence of each key gets a span, and overlapping keys each get their own.
    keyword.forEach { key ->
        val start = text.indexOf(key, 0, ignoreCase = true)
        val end: Int = start.plus(key.length)
        if (start != -1) { // 如果找到关键词
            val clickSpan = ClickableColorSpan(ContextCompat.getColor(YkbApplication.context, R.color.color_E25D49))
            clickSpan.setOnClickListener {
                ViewClickUtils.disableViewBriefly(it)
                onClick(key)
            }
            ss.setSpan(clickSpan, start, end, 33) // 设置高亮点击
        }
    }
    return ss
}

fun isDigits(source: String): Boolean {
    // matches needs the whole string to be digits, so "12a" is false.
    return if (source.isEmpty()) false else "\\d+".toRegex().matches(source)
}

fun containsHtml(source: String): Boolean {
    return if (source.isEmpty()) {
        false
    } else {
        // The lazy pattern accepts any '<' followed later on the same line by '>', so "a < b > c"
        // also counts as HTML.
        val pattern = Pattern.compile("<.*?>")
        val matcher = pattern.matcher(source)
        matcher.find()
    }
}

// 在字符串 'originalStr' 的第 'pos' 个位置插入字符串 'newStr'
fun insertAt(originalStr: String, pos: Int, newStr: String): String {
    // pos must lie in 0..length or substring throws. For example, insertAt("abc", 1, "X") gives
    // "aXbc".
    val nextStr = originalStr.substring(0 until pos)
    val lastStr = originalStr.substring(pos)
    return nextStr + newStr + lastStr
}
}
