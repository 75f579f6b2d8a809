/*
 * Backs a student details list that pages through getCourseDetail and loads group filter options.
 * loadGroups fetches the groups in one request. handleGroups keeps the status 1 entries as
 * FilterModel items and publishes them through groups.
 */
package com.sollalin.manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicListViewModel
import com.sollalin.manager.model.FilterModel
import com.sollalin.manager.model.StudentDetailsModel
import com.sollalin.manager.model.StudentGroupModel
import com.sollalin.manager.network.BasicResponse
import com.sollalin.manager.network.PageResponse
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class StudentDetailsViewModel : BasicListViewModel<StudentDetailsModel>() {

    /**
     * Filled only by handleGroups, which replaces the whole list on each load.
     */
    val groups = MutableLiveData<ArrayList<FilterModel>>()

    override fun fetchList(params: Map<String, String>): Flow<BasicResponse<PageResponse<StudentDetailsModel>>> =
        flowListRequest(2) {
            it.getCourseDetail(params)
        }

    fun loadGroups() {
        // A size of 9999 fetches up to 9999 groups in one page, and no later page is requested.
        val params = hashMapOf("page" to "1", "size" to "9999")
        viewModelScope.launch {
            this@StudentDetailsViewModel.flowRequest(2) {
                it.getGroupList(params)
            }.collect {
                handleGroups(it)
            }
        }
    }

    // 只保留状态为1的分组
    private fun handleGroups(response: BasicResponse<PageResponse<StudentGroupModel>>) {
        val groupList = arrayListOf<FilterModel>()
        // If the response body or its list is missing, the loop is skipped and groups still
        // receives an empty list.
        response.data?.data?.forEach {
            if (it.status == 1) {
                val model = FilterModel()
                model.id = it.id
                model.title = it.title
                groupList.add(model)
            }
        }
        groups.value = groupList
    }

}
