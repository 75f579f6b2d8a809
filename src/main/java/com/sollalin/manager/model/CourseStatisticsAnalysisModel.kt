/*
 * Pairs chart entries with course form rows, both defaulting to empty.
 */
package com.sollalin.manager.model

data class CourseStatisticsAnalysisModel(
    var chart_data: List<CourseChartData> = listOf(),
    var form_data: List<CourseFormData> = listOf()
)
