/*
 * Every property has a default, so FilterModel() can be built with no arguments.
 */
package com.sollalin.manager.model

data class FilterModel(
    var label: String = "",
    var value: String = "",
    var year: String = "",
    var type:Int = 0,
    var isSelect:Boolean = false,
    var point:Int = 0,
    var accuracy:String="",
    var title: String = "",
    var id: String = "",
)
