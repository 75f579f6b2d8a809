/*
 * Pairs a list of user ids with one exam id, both empty by default.
 */
package com.sollalin.manager.model

data class ResetExamParams(
        var user_ids: List<String> = listOf(),
        var exam_id: String = ""
)
