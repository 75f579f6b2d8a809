/*
 * Holds one shortcut entry; only the title defaults to placeholder text rather than empty.
 */
package com.sollalin.manager.model

data class ShortcutChildModel(
    var title: String="暂无标题",
    var uploadTag :String="",
    var imgRes:Int=0,
    //onclick 事件标志id
    var id:String="",
)
