/*
 * Pairs a user's nickname with its user_id, both defaulting to empty strings.
 */
package com.sollalin.manager.model

data class UnAnswerModel(
    var nickname: String = "",
    var user_id: String = "",
)
