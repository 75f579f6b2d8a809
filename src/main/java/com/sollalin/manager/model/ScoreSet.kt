/*
 * Holds a score entry whose bounds and score are strings that default to empty.
 */
package com.sollalin.manager.model

data class ScoreSet(
    var all: String="",
    var end: String="",
    var score: String="",
    var score_describe: String="",
    var start: String=""
)
