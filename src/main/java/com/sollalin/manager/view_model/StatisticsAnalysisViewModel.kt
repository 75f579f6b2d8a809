/*
 * Loads child courses and a course statistics summary through two independent requests, each
 * taking caller-supplied parameters and publishing to its own LiveData. The two loads share no
 * state and can be called in any order.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ChildCourseModel
import com.sollalin.manager.model.CourseStatisticsAnalysisModel
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.launch

class StatisticsAnalysisViewModel : BasicViewModel() {
    val childCoursesData = MutableLiveData<List<ChildCourseModel>>()
    val analysisData = MutableLiveData<CourseStatisticsAnalysisModel>()

    /**
     * Passes params unchanged to getChildCourseListForCourseManagement; each collected response's
     * data overwrites childCoursesData.
     */
    fun loadChildCourses(params: Map<String, String>) {
        viewModelScope.launch {
            this@StatisticsAnalysisViewModel.flowRequest(2) {
                it.getChildCourseListForCourseManagement(params)
            }.collect { response ->
                childCoursesData.value = response.data

            }
        }
    }

    /**
     * Works like loadChildCourses, but calls getCourseStatIndex and overwrites analysisData with
     * the single analysis object.
     */
    fun loadAnalysis(params: Map<String, String>) {
        viewModelScope.launch {
            this@StatisticsAnalysisViewModel.flowRequest(2) {
                it.getCourseStatIndex(params)
            }.collect { response ->
                analysisData.value = response.data

            }
        }
    }
}
