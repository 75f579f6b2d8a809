/*
 * Mutable per-question counts of right and wrong answers with accuracy, both overall and for the
 * user.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the snake_case JSON keys to camelCase fields through SerializedName, while right,
 * wrong and accuracy match by their own names.
 */
data class StatisticsModel(@SerializedName("question_id") var questionId:String = "", var right:Int=0, var wrong:Int=0,var accuracy:Int = 0,@SerializedName("user_right") var userRight:Int = 0, @SerializedName("user_wrong") var userWrong:Int = 0,@SerializedName("user_accuracy") var userAccuracy:Int = 0)
