/*
 * Holds an Int type, which defaults to -1, and a message string.
 */
package com.sollalin.manager.model

data class ListLoadingModel(
    var type :Int =-1,
    var msg: String = ""
)
