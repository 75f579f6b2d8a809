/*
 * Pairs a subject's id with its name, both defaulting to empty strings.
 */
package com.sollalin.manager.model

data class SubjectModel(
    var subject_id: String = "",
    var subject_name: String = "",
)
