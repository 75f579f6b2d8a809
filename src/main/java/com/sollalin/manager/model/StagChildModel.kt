/*
 * Mutable entry carrying display text, an upload tag, an image resource, an optional BasicActivity
 * subclass target and event settings.
 */
package com.sollalin.manager.model

import com.sollalin.manager.R
import com.sollalin.manager.base.BasicActivity

/**
 * Every field has a default, so this can be built with no arguments, and title then holds a fixed
 * placeholder.
 */
data class StagChildModel(
    var title:String="暂无标题",var uploadTag:String = "",
    var imgRes:Int=R.mipmap.icon_paper_list, var target:Class<out BasicActivity<*,*>>?=null,
    var isNeedEventbus:Boolean=false, var eventCode:Int=0, var id:String = ""
)
