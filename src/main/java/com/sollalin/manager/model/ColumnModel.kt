/*
 * Pairs a column id with its name, both defaulting to empty strings.
 */
package com.sollalin.manager.model

data class ColumnModel(
    var column_id: String = "",
    var column_name: String = ""
)
