/*
 * Rounds numbers to a fixed count of decimal places with BigDecimal and returns the plain string
 * form.
 */
package com.sollalin.manager.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtils {

/**
 * 数字格式化  [ roundingMethod : 舍入模式]
 *
 */
fun formatNumber(number: Double, digits: Int = 0, roundingMethod: RoundingMode = RoundingMode.HALF_UP): String {
    // BigDecimal.valueOf works from the Double's decimal text, so 2.675 with HALF_UP at 2 digits
    // gives "2.68".
    return BigDecimal.valueOf(number).setScale(digits, roundingMethod).toString()
}

/**
 * 数字字符串格式化  [ roundingMethod : 舍入模式]
 *
 */
fun formatNumberString(number: String, digits: Int = 0, roundingMethod: RoundingMode = RoundingMode.HALF_UP): String {
    if (number.isEmpty()) return "0"
    return BigDecimal(number).setScale(digits, roundingMethod).toString()
}
}
