/*
 * Holds a hospital's id, title and group list; the id defaults to "0", not to an empty string.
 */
package com.sollalin.manager.model

data class HospitalModel(
    var id: String = "0",
    var title: String = "",
    var group: List<GroupModel> = emptyList()

)
