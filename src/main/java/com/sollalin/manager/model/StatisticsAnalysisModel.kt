/*
 * Mutable holder pairing lists of chart data and form data, both empty by default.
 */
package com.sollalin.manager.model

data class StatisticsAnalysisModel(var chart_data: List<ChartData> = listOf(), var form_data:List<FormData> = listOf())
