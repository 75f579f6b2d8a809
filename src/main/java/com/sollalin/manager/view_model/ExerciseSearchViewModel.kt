/*
 * Loads exercise statistics lists for the base list view model by handing the query map unchanged
 * to getExerciseStatList inside flowListRequest.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.ExerciseStatisticsModel
import com.sollalin.manager.network.flowListRequest

class ExerciseSearchViewModel : BasicListViewModel<ExerciseStatisticsModel>() {
    override fun fetchList(params: Map<String, String>) = flowListRequest(2) {
        it.getExerciseStatList(params)
    }
}
