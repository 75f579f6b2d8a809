/*
 * Mutable holder for a question's title, order, page index and answer fields.
 */
package com.sollalin.manager.model

data class QuestionType(var title: String = "", var sort: Int = 0, var pageIndex: Int = 0,var isRight:String="0",var ownAns:String="",var publicNum:String="")
