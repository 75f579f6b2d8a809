/*
 * Groups shortcut entries under a title and type; the child list starts empty.
 */
package com.sollalin.manager.model

data class ShortcutModel(
    var title: String="",
    var child: ArrayList<ShortcutChildModel>
    = arrayListOf(),
    var type :Int=0,
    )
