/*
 * Combines the ranking entries with an own rank, a test count and an own record; snake_case JSON
 * keys map to camelCase fields.
 */
package com.sollalin.manager.model

import com.google.gson.annotations.SerializedName as JsonKey

data class RankStatisticsModel(
        @JsonKey("own_rank")var ownRank:Int=0,
        @JsonKey("number_of_test")var numberOfTest: Int=0,
        var ranking:MutableList<RankingListModel>,
        var own:OwnModel= OwnModel()
)
