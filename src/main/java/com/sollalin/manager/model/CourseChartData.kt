/*
 * Pairs a chart label with a Double value that defaults to 0.0.
 */
package com.sollalin.manager.model

data class CourseChartData(
    var label: String = "",
    var value: Double = 0.0,
)
