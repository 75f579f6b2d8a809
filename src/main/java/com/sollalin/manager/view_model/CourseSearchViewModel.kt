/*
 * Gives the base list view model the course summary list, passing the search params straight
 * through to getCourseSummaryList.
 */
package com.sollalin.manager.view_model

import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.CourseStatisticsModel
import com.sollalin.manager.network.flowListRequest

class CourseSearchViewModel : BasicListViewModel<CourseStatisticsModel>() {
    override fun fetchList(params: Map<String, String>) = flowListRequest(2) {
        it.getCourseSummaryList(params)
    }

}
