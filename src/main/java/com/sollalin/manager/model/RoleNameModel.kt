/*
 * Pairs a nullable role id with its nullable title.
 */
package com.sollalin.manager.model

data class RoleNameModel(
    val id: String?,
    val title: String?
)
