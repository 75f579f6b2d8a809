/*
 * Holds a title and four id fields, three of which Gson maps from snake_case JSON keys through the
 * aliased SerializedName annotation.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as c

data class GroupModel(
    var id: String = "",
    @c("user_id")
    var userId: String = "",
    @c("group_id")
    var groupId: String = "",
    @c("hospital_id")
    var hospitalId: String = "",
    var title: String = ""
) {

}
