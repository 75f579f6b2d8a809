/*
 * Wraps one id, which has no default and must be passed.
 */
package com.sollalin.manager.model

data class MessageModel(
    var id: String
)
