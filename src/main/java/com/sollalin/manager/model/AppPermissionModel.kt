/*
 * Mutable holder of a label, a value and a selection flag, all defaulted.
 */
package com.sollalin.manager.model

data class AppPermissionModel(
    var label: String = "", var value: String = "", var isSelect: Boolean = false
)
