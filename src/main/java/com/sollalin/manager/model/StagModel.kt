/*
 * Mutable group holding a title, a type code and a list of StagChildModel entries that is empty by
 * default.
 */
package com.sollalin.manager.model

data class StagModel(var title:String="", var child:List<StagChildModel> = listOf(), var type:Int=0)
