/*
 * Mutable option record whose string fields default to empty, except type which defaults to "0";
 * isMultiple defaults to false, and only img is nullable.
 */
package com.sollalin.manager.model

data class OptionModel (var img: String? = "", var title: String = "",var key: String =  "",var type: String = "0"
                    ,var is_right: String = "",var isMultiple : Boolean = false, var new_key: String = "")
