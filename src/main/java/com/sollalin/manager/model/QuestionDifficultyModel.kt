/*
 * Pairs two mutable Int values, difficulty and num, both defaulting to zero.
 */
package com.sollalin.manager.model

data class QuestionDifficultyModel(
    var difficulty: Int = 0,
    var num: Int = 0,
)
