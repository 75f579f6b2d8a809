/*
 * Pairs one label with a list of integer values, both empty by default.
 */
package com.sollalin.manager.model

data class ChartData(
    var value: List<Int> = emptyList(),
    var label: String = ""
)
