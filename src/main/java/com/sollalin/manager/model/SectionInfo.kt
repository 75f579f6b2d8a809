/*
 * Section id, defaulting to 0, with a nullable title.
 */
package com.sollalin.manager.model

data class SectionInfo(val id:Int = 0 ,val title:String?)
