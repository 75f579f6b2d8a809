/*
 * Maps a student group page response to FilterModel options by copying each group's id and title.
 * It then replaces studentGroups in ExerciseStatisticsViewModel with the result.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentGroupModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StudentGroupFilterCollector(private val viewModel: ExerciseStatisticsViewModel) :
    FlowCollector<BasicResponse<PageResponse<StudentGroupModel>>> {
    override suspend fun emit(value: BasicResponse<PageResponse<StudentGroupModel>>) {
        collectStudentGroups(value)
    }

    private fun collectStudentGroups(value: BasicResponse<PageResponse<StudentGroupModel>>) {
        val data = mutableListOf<FilterModel>()
        // Only groups with status 1 become filter options
        value.data?.data?.forEach {
            if (it.status == 1) {
                data.add(
                    FilterModel().apply {
                        id = it.id
                        title = it.title
                    }
                )
            }
        }

        // For example, groups with statuses 1, 0, 1 yield two options, in response order.
        viewModel.studentGroups.value = data
    }
}
