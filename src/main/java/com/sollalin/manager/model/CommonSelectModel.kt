/*
 * Holds a selectable entry with title, id and url, and isSelect starts false.
 */
package com.sollalin.manager.model

data class CommonSelectModel(
    var title: String = "",
    var isSelect: Boolean = false,
    var id: String = "",
    var url: String = ""
)
